/*
 * Adds serial-number helpers to the database wrapper: AsciiAdd increments the trailing digits of a
 * string while keeping its zero-padded width, and getFldbh and MaxSN apply it to the scalar a
 * query returns, falling back to a fixed start value when the query gives nothing.
 */
package com.pellaza.smarthome.sqlite;

import android.content.Context;

import com.pellaza.smarthome.utils.StringExp;

public class SQLite extends SQLiteDataAccess {
	public SQLite(Context context, int iSetupsID, int citycode) {
		super(context, iSetupsID, citycode);
	}
	
	public SQLite(Context context) {
		super(context);
	}

	/**
	 * True only when str is exactly one ASCII digit.
	 */
	private static boolean ArrValueCheck(String str)
    {
		String arrVal[] = {"0","1","2","3","4","5","6","7","8","9"};
        boolean isok = false;
        for(int i = 0; i < arrVal.length ; i++)
        {
            if(arrVal[i].equals(str))
            {
                isok = true;
                break;
            }
        }
        return isok;
    }

    /**
     * Example: "A0099" has trailing digits 0099, so nlen is 4, fs is "A", intstr is 100 and one
     * zero pads it to "A0100"; "99" becomes "100" as the width grows, and a string with no
     * trailing digits gets "1" appended.
     */
    public String AsciiAdd(String fbh){
        fbh = fbh.trim();
        int len = fbh.length();
        char[] str = fbh.toCharArray();
        String valstr = "";
        int intstr = 1;
        int nlen = 0;
        // Collects trailing digits right to left, so valstr comes out reversed and is put back in
        // order below.
        for(int i = len - 1; i >= 0; i--)
        {
        	
            String s = String.valueOf(str[i]);            
            if(!ArrValueCheck(s)) break;
            valstr = valstr + s;
            nlen = nlen + 1;
        }          
        String fs = fbh.substring(0, len - nlen);
        char[] str2 = valstr.toCharArray();
        String s2 = "";
        for(int h = str2.length-1;h >= 0;h--)
        {
            s2 = s2 + str2[h];
        } 
        if(s2 != "")
        {
            intstr = StringExp.toInt(s2) + 1;
        }
        int slen2 =  String.valueOf(intstr).length();
        for(int b = 0;b< nlen-slen2;b++)
        {
            fs = fs + "0";
        }
        fs = fs + String.valueOf(intstr);
        return fs;
    }

    public String getFldbh(String sql, int len) { 	
		String tempmax = ExecuteScalar(sql);
		String maxSN = "";
		// With no previous value the series starts at 1000, padded right with '0' to len when len
		// exceeds 4.
		if (StringExp.isEmpty(tempmax)) {
			maxSN = "1000";
			if (4 < len)
				maxSN = StringExp.padRight(maxSN, len, '0');
		} else 
			maxSN = AsciiAdd(tempmax);
		return maxSN;
	}
    public String getFldbh(String sql) {
    	return this.getFldbh(sql, 4);
	}
    public String MaxSN(String sql) {
        String tempmax = ExecuteScalar(sql);
        String maxSN = "";
        if (StringExp.isEmpty(tempmax)) {
            maxSN = "1";
        } else
            maxSN = AsciiAdd(tempmax);
        return maxSN;
    }
}
