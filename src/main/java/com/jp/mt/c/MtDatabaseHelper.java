/*
 * Wraps the app's local SQLite database with four tables: Download, Users, ProductQrCode and
 * Config. Each public method opens the database, runs its statements, then closes the cursor and
 * the database before returning, so no connection is held between calls. The save methods select
 * by a key column first, then either update the matching rows or insert a new one. loadConfig
 * copies the stored config into static fields of com.jp.mt.b.AppConfig, and isProductQrCodeChanged
 * compares caller values with what saveProductQrCode wrote.
 */
package com.jp.mt.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MtDatabaseHelper extends SQLiteOpenHelper {
    public MtDatabaseHelper(Context context){
        // Database file "mtdatabase" at version 2; raising this number makes an existing install
        // run onUpgrade on its next open.
        super(context,"mtdatabase",null,2);
    }
    /**
     * Returns "" when no row matches linkUrl; if several rows share the link, only the first row's
     * downloadPath is returned.
     */
    public String getDownloadPath(String linkUrl){
        SQLiteDatabase db = this.getWritableDatabase();
        String filePath="";

        Cursor c = db.rawQuery("select downloadPath from Download where  linkUrl=?", new String[]{linkUrl});
        if (c.moveToFirst()){
            filePath=c.getString(c.getColumnIndex("downloadPath"));
        }
        c.close();
        db.close();
        return filePath;
    }
    /**
     * Keyed on linkUrl: for a known link, dataID and downloadPath are overwritten on every
     * matching row; otherwise a row is inserted and its rate column takes its default 0.
     */
    public void saveDownload(String dataId,String linkUrl,String downloadPath){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery("select dataID from Download where  linkUrl=?", new String[]{linkUrl});
        if (c.moveToFirst()){
            db.execSQL("update Download set dataID=?,downloadPath=? where linkUrl=?", new Object[]{dataId, downloadPath, linkUrl});
        }else{
            db.execSQL("insert into Download (dataID,linkUrl,downloadPath) values(?,?,?)", new Object[]{dataId, linkUrl, downloadPath});
        }
        c.close();
        db.close();
    }
    /**
     * Returns true when no row has this dataId. Example: a stored row with title null, price 9.9,
     * userId 5 and url "u", checked with (id, "A", 9.9f, 5, "u"), gives false, while a price of
     * 10.0f gives true. Prices are compared with exact float equality.
     */
    public boolean isProductQrCodeChanged(String dataId,String title,float price,int userId,String url){
        SQLiteDatabase db = this.getWritableDatabase();
        boolean changed=true;

        Cursor c = db.rawQuery("select * from ProductQrCode where  dataID=?", new String[]{dataId});
        if (c.moveToFirst()){
            String dbTitle=c.getString(c.getColumnIndex("title"));
            float dbPrice=c.getFloat(c.getColumnIndex("price"));
            int dbUserId=c.getInt(c.getColumnIndex("userId"));
            String dbURl=c.getString(c.getColumnIndex("url"));
            // 空的标题或链接视为未变化
            if((dbTitle==null || dbTitle.equals(title)) && dbPrice==price && dbUserId==userId
                    && (dbURl==null || dbURl.equals(url)))
                changed=false;
        }
        c.close();
        db.close();
        return changed;
    }
    /**
     * Upsert keyed on dataID; this is the row isProductQrCodeChanged later reads, so saving here
     * with the same values makes that check return false.
     */
    public void saveProductQrCode(String dataId,String title,float price,int userId,String filepath,String url){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery("select dataID from ProductQrCode where  dataID=? ", new String[]{dataId});

        if (c.moveToFirst()){
              //数据库已经存在，更新记录
            db.execSQL("update ProductQrCode set title=?,price=?,userId=?,filePath=?,url=? where dataID=?", new Object[]{title, price, userId, filepath, url,dataId});
        }else{
            //新增数据记录
            db.execSQL("insert into ProductQrCode (dataID,title,price,userId,filePath,url) values(?,?,?,?,?,?)", new Object[]{dataId, title, price, userId, filepath, url});
        }
        c.close();
        db.close();
    }
    /**
     * Returns "" when dataId has no row.
     */
    public String getFilePathByDataId(String dataId){
        SQLiteDatabase db = this.getWritableDatabase();
        String filePath="";

        Cursor c = db.rawQuery("select filePath from ProductQrCode where  dataID=?", new String[]{dataId});

        if (c.moveToFirst()){
            filePath=c.getString(c.getColumnIndex("filePath"));
        }
        c.close();
        db.close();
        return filePath;
    }
    /**
     * Reads the first Users row; saveUser deletes before inserting, so there is at most one.
     * Returns "" if the table is empty.
     */
    public String getUserInfo(){
        SQLiteDatabase db = this.getWritableDatabase();
        String userInfo="";

        Cursor c = db.rawQuery("select userInfo from Users", new String[0]);

        if (c.moveToFirst()){
            userInfo=c.getString(c.getColumnIndex("userInfo"));
        }
        c.close();
        db.close();
        return userInfo;
    }
    /**
     * With no Config row, the AppConfig fields keep their current values; nothing is reset.
     */
    public void loadConfig(){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery("select * from Config", new String[0]);

        if (c.moveToFirst()){
                com.jp.mt.b.AppConfig.serverUrl=c.getString(c.getColumnIndex("coUrl"));
                com.jp.mt.b.AppConfig.companyKey=c.getString(c.getColumnIndex("coKey"));
                com.jp.mt.b.AppConfig.companyLogoLogin=c.getString(c.getColumnIndex("company_logo_login"));
                String company_logo_login_font=c.getString(c.getColumnIndex("company_logo_login_font"));
            }

            c.close();
            db.close();
    }
    /**
     * The update has no WHERE clause, so it rewrites every Config row; because inserts happen only
     * when the table is empty, the table holds one row.
     */
    public void saveConfig(String code,String key,String url,String company_logo_login,String company_logo_url_font){
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery("select * from Config", new String[0]);

        if (c.moveToFirst()){
            db.execSQL("update Config set coCode=?,coKey=?,coUrl=?,company_logo_login=?,company_logo_login_font=?", new Object[]{code, key, url, company_logo_login, company_logo_url_font});
        }else{
            db.execSQL("insert into Config (coCode,coKey,coUrl,company_logo_login,company_logo_login_font) values(?,?,?,?,?)", new Object[]{code, key, url, company_logo_login, company_logo_url_font});
        }

        c.close();
        db.close();
    }
    /**
     * The delete runs before the insert, so Users ends with this account as its only row.
     */
    public void saveUser(String account,String password,String userInfo){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from Users;");

        db.execSQL("insert into Users (account,password,userInfo) values(?,?,?)", new Object[]{account, password, userInfo});



        db.close();
    }
    /**
     * IF NOT EXISTS turns each statement into a no-op for tables that already exist, which lets
     * onUpgrade call this method again.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Download(dataID varchar(50),linkUrl varchar(400),downloadPath varchar(400),rate integer NOT NULL DEFAULT (0))");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Users(account varchar(50),password varchar(50),userInfo varchar(2000))");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ProductQrCode(dataID varchar(50),title varchar(400),price real NOT NULL DEFAULT (0),userId integer NOT NULL DEFAULT (0),filePath varchar(400),url varchar(2000))");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS Config(coKey varchar(100),coCode varchar(50),coUrl varchar(200),company_logo_login varchar(200),company_logo_login_font varchar(200))");
    }

    /**
     * Only creates tables that are missing; existing tables keep their columns and rows, whatever
     * oldVersion was.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ProductQrCode(dataID varchar(50),title varchar(400),price real NOT NULL DEFAULT (0),userId integer NOT NULL DEFAULT (0),filePath varchar(400),url varchar(2000))");
    }
}
