/*
 * Stores three int settings in the private preferences file "SP" under fixed keys, each with a
 * setter and a getter that go through saveInt and getInt.
 */
package com.jp.mt.c;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存一些相关配置
 */
public class SharePrefs {
    /**
     * The keys are public and not final, so reassigning one changes where later reads and writes
     * go.
     */
    public static String pyqNoticeKey="SHARE_PYQ_NOTICE";
    public static String shareModeKey="SHARE_MODE";
    public static String shareTypeKey="SHARE_TYPE";

    public static void setPyqNotice(Context context,int value){
         saveInt(pyqNoticeKey,value,context);
    }
    public static void setShareType(Context context,int value){
        saveInt(shareTypeKey,value,context);
    }
    public static void setShareMode(Context context,int value){
        saveInt(shareModeKey,value,context);
    }

    public static int getPyqNotice(Context context){
        return getInt(pyqNoticeKey,context);
    }
    public static int getShareType(Context context){
        return getInt(shareTypeKey,context);
    }
    public static int getShareMode(Context context){
        return getInt(shareModeKey,context);
    }

    /**
     * commit writes to disk synchronously on the calling thread before returning.
     */
    public static void saveInt(String key,int value ,Context context){
        // 存储
        SharedPreferences sp = context.getSharedPreferences("SP",Context.MODE_PRIVATE);
        // 拿到编辑器
        SharedPreferences.Editor edit = sp.edit();
        // 保存key-value键值对
        edit.putInt(key,value);
        // 提交修改
        edit.commit();
    }
    /**
     * A key that was never saved reads as 0, so a stored 0 cannot be told apart from an unset
     * value.
     */
    public static int getInt(String key,Context context){
        // 拿到SharedPreferences
        SharedPreferences sp = context.getSharedPreferences("SP", Context.MODE_PRIVATE);

        /*
         * 参数一 key
         *
         * 参数二 如果没有保存这个key,就返回默认值
         */
        return   sp.getInt(key,0);
    }
}
