/*
 * Wraps one private SharedPreferences file, zyAdSpName, behind a lazily created singleton. Each
 * getInstance call replaces the stored static Context, preferring the application context, so
 * getInstance must run before any other method. Writes use commit, which writes synchronously and
 * returns whether it succeeded. Reads return 0 for a missing int and an empty string for a missing
 * string.
 */
package com.solsarex.yhfgdtad;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SpUtils instance;
    private static Context mContext;
    private SpUtils(){}
    private final String ZY_AD_SP_NAME = "zyAdSpName";

    public static SpUtils getInstance(Context context){
        Context appContext = context.getApplicationContext();
        mContext = appContext != null ? appContext : context;
        if(instance == null){
            instance = new SpUtils();
        }
        return instance;
    }

    public SharedPreferences getShardPre(){
        return mContext.getSharedPreferences(ZY_AD_SP_NAME,Context.MODE_PRIVATE);
    }
    public SharedPreferences.Editor getShardPreEdit(){
        SharedPreferences sp = mContext.getSharedPreferences(ZY_AD_SP_NAME,Context.MODE_PRIVATE);
        return sp.edit();
    }
    public boolean saveIntToSp(String key,int value){
        SharedPreferences.Editor editor = getShardPreEdit();
        editor.putInt(key,value);
        return editor.commit();
    }

    public boolean saveStringToSp(String key,String value){
        SharedPreferences.Editor editor = getShardPreEdit();
        editor.putString(key,value);
        return editor.commit();
    }
    public int getIntValueFromSp(String key){
        return getShardPre().getInt(key, 0);
    }
    public String getStringValueFromSp(String key){
        return getShardPre().getString(key, "");
    }


}
