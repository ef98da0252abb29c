/*
 * Opens the SQLiteDatabase used by the subclasses, naming the file from the dataBase entry of
 * setup.xml in the external database folder.
 */
package com.pellaza.smarthome.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteParameter {
	protected SQLiteDatabase DB;
	private Context context;
	
	public SQLiteParameter(Context context,int setupId, int dbId)
	{
		this.context = context;
		String sPath = App.getDatabasePath(context);
		// setup.xml is always overwritten, but the database is copied only if missing, so existing
		// data survives.
		App.Copy(context, sPath, "setup.xml", setupId, true);
		String sFilename = getFileName();
        App.Copy(context,sPath,sFilename,dbId, false);    
        DB = SQLiteDatabase.openOrCreateDatabase(sPath + sFilename, null);
		
	}
	/**
	 * Assumes setup.xml and the database file already sit in the folder.
	 */
	public SQLiteParameter(Context context)
	{
		this.context = context;
		DB = SQLiteDatabase.openOrCreateDatabase(getDBPath(), null);		
	}
	private String getDBPath(){
    	return App.getDatabasePath(context) + getFileName();
    }
    
    private String getFileName(){
    	String sFilename = "";
    	try{
    		// Needed before getNodeValue, which builds the setup.xml path from this context.
    		RWriteXML.t = context;
        	sFilename = RWriteXML.getNodeValue("connectionStrings", "dataBase");
        	sFilename = sFilename + ".db";
        }catch (Exception e) {
			e.printStackTrace();
		}
    	return sFilename;
    }
    
    public void DBdestroy(){
    	// After closing, DB must not be used again.
    	DB.close();
    }
}
