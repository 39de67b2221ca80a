/*
 * Wraps the app's local SQLite database with inserts and lookups for a few tables: pay records,
 * paid-course and voice-flag checks, and two custom-plan forms. Each method fetches the database
 * from the shared MySQLiteOpenHelper itself and keeps it in the db field, so callers need no open
 * step and the methods can be called in any order. Inserts build ContentValues keyed by column
 * name. Lookups use rawQuery with ? placeholders and close their cursor before returning.
 */
package com.belletia.aawork.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belletia.aawork.mvp.Entity.DBPayJYBRecord;

import java.util.ArrayList;
import java.util.List;

public class MatDao {

    /**
     * Holds the last handle fetched by any method; each method overwrites it before use, so it
     * carries nothing from one call to the next.
     */
    private SQLiteDatabase db;
    /**
     * Created once per MatDao; every method asks it for the database, which it opens or creates on
     * first use.
     */
    private MySQLiteOpenHelper dataBaseHelper;



    public MatDao(Context context) {
        dataBaseHelper = new MySQLiteOpenHelper(context);
    }
    /**
     * Gives callers a readable handle for their own queries, cached in db the same way the other
     * methods do it.
     */
    public SQLiteDatabase getdb() {
        db = dataBaseHelper.getReadableDatabase();
        return db;
    }







    /**
     * All three values are stored as text. The row id that insert returns is not used.
     */
    public void addPayJYBRecord(String orderon, String transaction_amount, String chargeid) {
        db = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("orderon", orderon);
        values.put("transaction_amount", transaction_amount);
        values.put("chargeid", chargeid);
        db.insert("tb_payjybrecord", null, values);
    }

    /**
     * Removes every row whose orderon matches, so rows sharing an orderon all go at once; a value
     * with no match deletes nothing. The value is passed as a bound argument, not spliced into the
     * SQL.
     */
    public void removePayJYBRecord(String orderon) {
        Log.e("orderon", orderon);
        db = dataBaseHelper.getWritableDatabase();
        db.execSQL("delete  from tb_payjybrecord where orderon =?", new String[]{orderon});
    }

    /**
     * Reads every stored pay record in table order. An empty table gives an empty list, never
     * null. The cursor is closed before returning.
     */
    public List<DBPayJYBRecord> getPayJYBRecord() {
        Log.e("getPayJYBRecord", "getPayJYBRecord");
        db = dataBaseHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from tb_payjybrecord", null);
        Log.e("cursor", cursor.getCount() + "");
        Log.e("cursor", cursor.getColumnCount() + "");
        List<DBPayJYBRecord> list = new ArrayList<>();
        Log.e("Counttt", cursor.getCount() + "");
        // The cursor starts before the first row, so this loop visits each row once and is skipped
        // entirely for an empty table.
        while (cursor.moveToNext()) {
            DBPayJYBRecord record = new DBPayJYBRecord();
            Log.e("DBPayJYBRecord", cursor.getString(cursor.getColumnIndex("chargeid")));
            // Columns are found by name on each pass, so the id column and the column order don't
            // affect the mapping.
            record.setOrderon(cursor.getString(cursor.getColumnIndex("orderon")));
            record.setTransaction_amount(cursor.getString(cursor.getColumnIndex("transaction_amount")));
            record.setChargeid(cursor.getString(cursor.getColumnIndex("chargeid")));
            Log.e("chargeiddb", record.getOrderon());
            list.add(record);
        }
        cursor.close();
        for (int i = 0; i < list.size(); i++) {
            Log.e("meixi", list.get(i).getChargeid());
        }
        return list;
    }

    /**
     * Checks existence only: moveToNext is true when at least one row matches, so one match or
     * several give the same true.
     */
    public boolean getHas_paycourse(String user_id, String courseid) {

        db = dataBaseHelper.getReadableDatabase();
        String sqlsh = "select * from tb_paycourse where user_id = ?" + " and courseid=?";
        Log.e("sqlsh", sqlsh);
        // String.valueOf turns a null argument into the text "null", which is then bound like any
        // other value.
        Cursor cursor = db.rawQuery(sqlsh, new String[]{String.valueOf(user_id), String.valueOf(courseid)});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    /**
     * Plain insert with no check for an existing user_id and uuid pair, so repeated calls add
     * repeated rows; getHas_yuyin still answers true for them.
     */
    public void addyuyinbs(String user_id, String uuid) {
        db = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("uuid", uuid);
        db.insert("tb_yuyinbs", null, values);

    }

    /**
     * True when a row matching both user_id and uuid exists. The cursor is closed before returning.
     */
    public boolean getHas_yuyin(String user_id, String uuid) {

        db = dataBaseHelper.getReadableDatabase();
        String sqlsh = "select * from tb_yuyinbs where user_id = ?" + " and uuid=?";
        Log.e("sqlsh", sqlsh);
        Cursor cursor = db.rawQuery(sqlsh, new String[]{String.valueOf(user_id), String.valueOf(uuid)});
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    //新增定制方案中 需求详情数据
    public void addDemandDetailInfo(String rwdID,String caIntentionalStyle,int caSoftFurniture,int caIntelligentWeakCurrent,int caFengshuiRequirements){
        // The three int flags are stored as passed, with no range check.
        db = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rwdID",rwdID);
        values.put("caIntentionalStyle",caIntentionalStyle);
        values.put("caSoftFurniture",caSoftFurniture);
        values.put("caIntelligentWeakCurrent",caIntelligentWeakCurrent);
        values.put("caFengshuiRequirements",caFengshuiRequirements);
        db.insert("tb_xuqiu",null,values);

    }

    //新增定制方案中 运营维护数据
    public void  addUpkeepInfo(String rwdID,String caReqConTime,String caProductProtection,String caProtectiveMaterial,String caPropertyInsurance,int caDesignatedFireCompany,int caDesignatedAirCompany,int caDesignatedSinotrans,String caBlueprint){
        // Text and int columns go into one row keyed by rwdID; plain insert never updates an
        // earlier row with the same rwdID.
        db = dataBaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("rwdID", rwdID);
        values.put("caReqConTime", caReqConTime);
        values.put("caProductProtection", caProductProtection);
        values.put("caProtectiveMaterial", caProtectiveMaterial);
        values.put("caPropertyInsurance", caPropertyInsurance);
        values.put("caDesignatedFireCompany", caDesignatedFireCompany);
        values.put("caDesignatedAirCompany", caDesignatedAirCompany);
        values.put("caDesignatedSinotrans", caDesignatedSinotrans);
        values.put("caBlueprint", caBlueprint);
        db.insert("tb_wuye",null,values);

    }


}
