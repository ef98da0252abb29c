/*
 * Query helpers on the open SQLiteDatabase held by SQLiteParameter: Query returns a cursor already
 * on its first row, and ExecuteScalar and getSimpleAdapter build on it to read one value or turn a
 * result set into list data.
 */
package com.pellaza.smarthome.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLiteDataAccess extends SQLiteParameter {
	SQLiteDataAccess(Context context,int setupId, int dbId) {
		super(context,setupId,dbId);
	}
	
	SQLiteDataAccess(Context context) {
		super(context);
	}

    /**
     * The caller owns the returned cursor and is responsible for closing it.
     */
    public Cursor Query(String sql) {
    	Cursor c = DB.rawQuery(sql, null);
    	c.moveToFirst();
    	return c;
    }
    public void execSQL(String sql){
    	DB.execSQL(sql);
    	
    }
    public SimpleAdapter getSimpleAdapter(Context context,String sql,int res ,int[] to){
    	List<Map<String,String>> listItem = new ArrayList<Map<String,String>>();
    	Cursor cs = Query(sql);
    	int rec = cs.getCount();
    	SimpleAdapter simpleAdapter = null;
    	if(rec>0){
    		cs.moveToFirst();
    		for(int i=0;i<rec;i++){
    			Map<String,String> map = new HashMap<String, String>();
    			for(int j=0;j<cs.getColumnCount();j++)
    				map.put(cs.getColumnName(j), cs.getString(j));
    			listItem.add(map);
    			cs.moveToNext();
    		}
    		// The from keys are every column name in column order, so the to array must list view
    		// ids in that same order.
    		List<String> keys = new ArrayList<String>();
    		for(int i=0;i<cs.getColumnCount();i++)
    			keys.add(cs.getColumnName(i));
    		String[] key = keys.toArray(new String[]{ } );
    		simpleAdapter = new SimpleAdapter(context, listItem, res, key, to);
    		
    	}
    	// Null when the query returns no rows.
    	return simpleAdapter; 	
    }
    public String ExecuteScalar(String sql) {
    	String returnValue = "";    	
        try {
        	// First column of the first row; an empty result makes getString throw, which yields
        	// "".
        	returnValue = Query(sql).getString(0);
		} catch (Exception e) {
			// 无结果时返回空字符串
		}
    	return returnValue;
    }
}
