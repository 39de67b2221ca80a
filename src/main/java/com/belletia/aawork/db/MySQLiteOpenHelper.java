/*
 * Opens the local jibeikafei.db file at schema version 1 and creates the pay-record table the
 * first time the file is made.
 */
package com.belletia.aawork.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {

    private final static String DB_NAME = "jibeikafei.db";
    private static int dbVersion = 1;

    public MySQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, dbVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" lets onUpgrade run this same statement again without failing on a table
        // that already exists.
        db.execSQL("create table if not exists tb_payjybrecord(id integer primary key autoincrement,orderon verchar(50),transaction_amount verchar(50),chargeid verchar(50))");




    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
