/*
 * Static helpers shared by the database layer: they read package details, build the
 * external-storage folder that holds setup.xml and the database file, copy raw resources into it,
 * look up region rows through an SQLite wrapper, and handle yyyy-MM-dd dates. CopySetupDB and the
 * SQLiteParameter constructor both rely on Copy writing setup.xml before RWriteXML reads it back
 * from that folder.
 */
package com.pellaza.smarthome.sqlite;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.pellaza.smarthome.bean.smarthome.CityBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class App {

	public static String titleName;
	
	
	//获取包名
	public static String getPackName(Context context){
		PackageManager pm = context.getPackageManager();
		String packagename = "";
		try {
			// Each package getter returns an empty string when the lookup throws, so callers
			// should treat "" as unknown.
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
			packagename = packInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packagename;
	}
	
	//获取应用版本号
	public static String getVersionCode(Context context){
		PackageManager pm = context.getPackageManager();
		String versionCode = "";
		try {
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = Integer.toString(packInfo.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	//获取应用版本名称
	public static String getVersionName(Context context){
		PackageManager pm = context.getPackageManager();
		String versionName = "";
		try {
			PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	//得到SDCard的根目录
	public static String getSDPath() { 
		 boolean sdCardExist = Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED); //判断sd卡是否存在
		 if (sdCardExist){
			 return Environment.getExternalStorageDirectory().toString();
		 }
		 // An unmounted card yields an empty string rather than null.
		 return "";
	}
	
	/* 
	*	复制文件工具
	*/
	public static void Copy(Context context, String filePath, String newFileName, int fileId, boolean delete)
	{
		boolean needCopy = true;
		int b_num = 0;
		File fFolder = new File(filePath);
		Log.i("数据库保存的路径", filePath);
		// mkdir creates only the last folder level, so parent folders must already exist.
		if(!fFolder.exists()){
			fFolder.mkdir();
		}
		// filePath is joined without a separator, so it must end with one, as the value from
		// getDatabasePath does.
		String fileName = filePath + newFileName;
		// delete true always overwrites the target; false copies only when the file is missing and
		// keeps an existing copy.
		if (delete == false) {
			File fFile = new File(fileName);
			needCopy = !fFile.exists();
		}
		if (needCopy) {
			try{
				InputStream fI = context.getResources().openRawResource(fileId); // 读取raw资源文件
				FileOutputStream fO = new FileOutputStream(fileName);
				byte[] b = new byte[8192];
				// Copies in 8192-byte chunks until read stops returning a positive count at end of
				// stream.
				while( (b_num=fI.read(b)) > 0){
					fO.write(b,0,b_num);
				}
				fO.close();
				fI.close();
			} catch (Exception e) {
				// A read or write error is only printed, so a partial or absent file may remain.
				e.printStackTrace();
			}
		}
	}
	
	//获取数据库路径
	public static String getDatabasePath(Context context){
		return Environment.getExternalStorageDirectory().getAbsolutePath()+"/citycode/";
	}
	
	//复制setup文件
	public static void CopySetupDB(Context context, int xmlId, int filerId){
		String sPath = getDatabasePath(context);
		// setup.xml has to be copied first, because RWriteXML reads it from disk under this folder
		// to find the database name.
		Copy(context, sPath, "setup.xml", xmlId, true);
		//重新设置context;
		RWriteXML.t = context;
		String sFilename = RWriteXML.getNodeValue("connectionStrings", "dataBase") + ".db";
		// 复制数据库文件
		Copy(context,sPath,sFilename,filerId, true);
	}
	
	//根据区域名称获取区域id
	public static String getDistrict(SQLite sql,String districtName) {
    	// Uses a bound parameter and returns the id of the first matching region, or an empty
    	// string when none match.
    	Cursor curTable = sql.DB.rawQuery("select id from region where  name = ?", new String[]{String.valueOf(districtName)});
		curTable.moveToFirst();
		String districtId = "";
		if (curTable.getCount() > 0) {
			districtId = curTable.getString(0);
		}
		return districtId;
	}
	
	//获取省市
	public static List<CityBean> getDistrictList(SQLite sql,String districtName) {
		List<CityBean> list = new ArrayList<CityBean>();
    	// Query has already moved to the first row, so that row is read before the loop and
    	// moveToNext walks the rest; column 0 becomes the name and column 1 the code.
    	Cursor curTable = sql.Query("select * from region");
		if (curTable.getCount() > 0) {
			CityBean citylist = new CityBean();
			citylist.setCityName(curTable.getString(0));
			citylist.setCityCode(curTable.getString(1));
			list.add(citylist);
			while (curTable.moveToNext()) {
				citylist = new CityBean();
				citylist.setCityName(curTable.getString(0));
				citylist.setCityCode(curTable.getString(1));
				list.add(citylist);
			}
		}
		return list;
	}
	
	//计算两个日期相差的天数
	 public static int getGapCount(String startDate, String endDate) {  
		 SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
		  Date fromDate = null;
		  Date toDate = null;
		  try {
			fromDate=format.parse(startDate);
			toDate=format.parse(endDate);
		  } catch (ParseException e) {
		   e.printStackTrace();
		  }  
		  // Both dates are cut to midnight so only the day part counts; an end 3 days after the
		  // start gives 3, and an end before the start gives a negative count.
		  Calendar  from  =  Calendar.getInstance();  
		  from.setTime(fromDate); 
		  from.set(Calendar.HOUR_OF_DAY, 0);
		  from.set(Calendar.MINUTE, 0);
		  from.set(Calendar.SECOND, 0);
		  from.set(Calendar.MILLISECOND, 0);
		  
		  Calendar  to  =  Calendar.getInstance();  
		  to.setTime(toDate);  
		  to.set(Calendar.HOUR_OF_DAY, 0);
		  to.set(Calendar.MINUTE, 0);
		  to.set(Calendar.SECOND, 0);
		  to.set(Calendar.MILLISECOND, 0);

		  // Divides by 86,400,000 ms per day, and the cast truncates the quotient toward zero.
		  return (int) ((to.getTime().getTime() - from.getTime().getTime()) / (1000 * 60 * 60 * 24));  
		 }
	 
	 //获取当前时间
	 public static String getTime() {
		 // Today's date in the same yyyy-MM-dd form that getGapCount parses.
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		 return sdf.format(new Date(System.currentTimeMillis()));

	 }

}
