/*
 * Wraps one private SharedPreferences file named by SP_NAME behind a lazily created shared
 * instance with typed getters and setters for strings, ints, booleans, floats and longs. Each
 * setter writes through the single Editor made in the constructor and commits synchronously, so
 * the value is stored when the call returns. Getters without a default fall back to an empty
 * string, -1, false, -1f or -1L for an absent key, while the overloads taking a default return
 * that default instead.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

public class AFSharedPreferencesUtil {

    private static final String SP_NAME="efun_game_af";
    /**
     * Holds the first instance built; later getInstance calls reuse it and ignore the Context they
     * pass.
     */
    private static AFSharedPreferencesUtil instance = null;
    private SharedPreferences sp;
    /**
     * Created once and reused by every setter; commit() after each put persists just that one
     * value.
     */
    private SharedPreferences.Editor editor;
    public static AFSharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AFSharedPreferencesUtil(context);
        }

        return instance;
    }

    /**
     * Public, so a caller can also build a separate instance over the same preferences file.
     */
    public AFSharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void setStringSp(String key,String value){
        if(editor!=null){
            // commit() writes on the calling thread and returns a success flag, which is discarded
            // here.
            editor.putString(key,value).commit();
        }
    }

    public String getStringSp(String key){
        if(sp!=null){
            return sp.getString(key,"");
        }

        return "";
    }

    public String getStringSp(String key,String defValue){
        if(sp!=null){
            return sp.getString(key,defValue);
        }

        return defValue;
    }

    public void setIntegerSp(String key,int value){
        if(editor!=null){
            editor.putInt(key,value).commit();
        }
    }

    public int getIntegerSp(String key){
        if(sp!=null){
            // -1 doubles as the absent marker, so a stored -1 can't be told from a missing key;
            // use the overload with a default when -1 is a valid value.
            return sp.getInt(key,-1);
        }

        return -1;
    }

    public int getIntegerSp(String key,int defValue){
        if(sp!=null){
            return sp.getInt(key,defValue);
        }

        return defValue;
    }


    public void setBooleanSp(String key,boolean value){
        if(editor!=null){
            editor.putBoolean(key,value).commit();
        }
    }

    public boolean getBooleanSp(String key){
        if(sp!=null){
            return sp.getBoolean(key,false);
        }

        return false;
    }

    public boolean getBooleanSp(String key,boolean defValue){
        if(sp!=null){
            return sp.getBoolean(key,defValue);
        }

        return defValue;
    }

    public void setFloatSp(String key,float value){
        if(editor!=null){
            editor.putFloat(key,value).commit();
        }
    }

    public float getFloatSp(String key){
        if(sp!=null){
            // The int literal -1 is widened to -1f, matching the no-default rule of the other
            // numeric getters.
            return sp.getFloat(key,-1);
        }

        return -1;
    }

    public float getFloatSp(String key,float defValue){
        if(sp!=null){
            return sp.getFloat(key,defValue);
        }

        return defValue;
    }


    public void setLongSp(String key,long value){
        if(editor!=null){
            editor.putLong(key,value).commit();
        }
    }

    public long getLongSp(String key){
        if(sp!=null){
            return sp.getLong(key,-1l);
        }

        return -1l;
    }

    public long getLongSp(String key,long defValue){
        if(sp!=null){
            return sp.getLong(key,defValue);
        }

        return defValue;
    }

}
