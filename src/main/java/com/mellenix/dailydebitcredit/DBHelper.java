/*
 * SQLite access for the app's database: two tables of the same shape for credit and debit entries,
 * and a user table. onCreate builds all three and seeds one user row. resetDatabase drops only the
 * two entry tables and reruns onCreate, so user rows survive. The entry methods take the table
 * name from the caller, so one set of insert, read, update and delete calls serves both tables,
 * and readers rely on the column order id, amount, description, dc_date, status that SELECT *
 * returns as declared here.
 */
package com.mellenix.dailydebitcredit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Every DBHelper instance opens this same file.
     */
    private static final String DB_NAME = "ddc_db";
    private static final int DB_VERSION = 1;
    /**
     * Callers pass table names as plain strings such as "tbl_credit", so those strings must match
     * these values exactly.
     */
    private static final String C_TABLE_NAME = "tbl_credit";
    private static final String D_TABLE_NAME = "tbl_debit";
    private static final String ID = "id";
    private static final String AMOUNT = "amount";
    private static final String DESCRIPTION = "description";
    private static final String DC_DATE = "dc_date";
    private static final String STATUS = "status";

    private static final String USER_TABLE_NAME = "tbl_user";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    /**
     * The entry tables are created before tbl_user so that, when resetDatabase reruns this, both
     * are rebuilt before the user-table step throws and the catch skips the rest.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Column order here fixes indexes 0 to 4, which every cursor reader uses.
        String SQL_CREATE_CREDIT_TABLE = "CREATE TABLE " + C_TABLE_NAME + " (\n" +
                "    "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    "+AMOUNT+" double NOT NULL,\n" +
                "    "+DESCRIPTION+" varchar(256) NOT NULL,\n" +
                "    "+DC_DATE+" datetime NOT NULL,\n" +
                "    "+STATUS+" int(5) NOT NULL\n" +
                ");";
        String SQL_CREATE_DEBIT_TABLE = "CREATE TABLE " + D_TABLE_NAME + " (\n" +
                "    "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    "+AMOUNT+" double NOT NULL,\n" +
                "    "+DESCRIPTION+" varchar(256) NOT NULL,\n" +
                "    "+DC_DATE+" datetime NOT NULL,\n" +
                "    "+STATUS+" int(5) NOT NULL\n" +
                ");";
        String SQL_CREATE_USER_TABLE = "CREATE TABLE " + USER_TABLE_NAME + " (\n" +
                "    "+ID+" INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    "+USERNAME+" varchar(50) NOT NULL,\n" +
                "    "+PASSWORD+" varchar(256) NOT NULL,\n" +
                "    "+DC_DATE+" datetime NOT NULL,\n" +
                "    "+STATUS+" INTEGER NOT NULL\n" +
                ");";

        try {
            db.execSQL(SQL_CREATE_CREDIT_TABLE);
            db.execSQL(SQL_CREATE_DEBIT_TABLE);
            db.execSQL(SQL_CREATE_USER_TABLE);
            //Insert Admin data
            String SQL_INSERT_USER_PASS = "INSERT INTO " + USER_TABLE_NAME + " VALUES(" +
                    " 1, 'admin', 'admin', '-', 1) ";
            // The positional values fill id, username, password, dc_date and status in that order,
            // giving one user row with id 1 and a "-" date.
            db.execSQL(SQL_INSERT_USER_PASS);
        }catch(Exception e){
            // tbl_user already exists when called again from resetDatabase()
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Bound ? parameters carry the input; the result is true when at least one row matches both
     * values. The cursor is closed on both branches before returning.
     */
    public Boolean userLogin(String username , String password){
        SQLiteDatabase db = this.getWritableDatabase();
        String SQL_SELECT_QUERY ="SELECT * FROM "+USER_TABLE_NAME+" WHERE username=? AND password=?";
        Cursor cursor  = db.rawQuery(SQL_SELECT_QUERY,new String[]{username, password});
        if(cursor.getCount()>0){
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }

    }
    /**
     * Every new row gets status 1, and SQLite assigns the id. insert returns -1 when it fails, for
     * example on an unknown table name, and that becomes false.
     */
    Boolean addDataDC(Double amount, String description, String date, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AMOUNT, amount);
        contentValues.put(DESCRIPTION, description);
        contentValues.put(DC_DATE, date);
        contentValues.put(STATUS, 1);
        long result=db.insert(tableName, null, contentValues);
        if(result==-1){
            return false;
        }else{
            return true;
        }
    }
    /**
     * Returns an open cursor over all rows; the caller must close it, as the screens and the
     * adapter do after reading.
     */
    Cursor getDataDC(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM "+tableName;
        return db.rawQuery(query,null);
    }

    /**
     * Works on either table. It also sets status back to 1. True only when a row
     * with this id was changed.
     */
    Boolean updateDataDC(int id, Double amount, String description, String dc_date, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(AMOUNT, amount);
        contentValues.put(DESCRIPTION,description);
        contentValues.put(DC_DATE, dc_date);
        contentValues.put(STATUS, 1);
        long result=db.update(tableName, contentValues,ID+"=?", new String[]{String.valueOf(id)});
        if(result>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * id is the primary key, so at most one row goes; the result is false when no row had that id,
     * for example when it was already deleted.
     */
    Boolean deleteDataDC(int id, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        long result=db.delete(tableName,ID+"=?", new String[]{String.valueOf(id)});
        if(result>0){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Reads every row of the named table; the caller must close the returned cursor.
     */
    Cursor getUserPass(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM "+tableName;
        return db.rawQuery(query,null);
    }

    /**
     * Changes only the username and password of the row with this id; the result is true when that
     * row existed.
     */
    Boolean updateUserPass(int id, String userName, String password, String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(USERNAME, userName);
        contentValues.put(PASSWORD,password);
        long result=db.update(tableName, contentValues,ID+"=?", new String[]{String.valueOf(id)});
        if(result>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Entry rows are lost and the two tables are recreated empty, while tbl_user is not dropped,
     * so its rows remain. Returns true once the drops and onCreate finish, since onCreate catches
     * its own errors.
     */
    Boolean resetDatabase(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS tbl_debit");
        db.execSQL("DROP TABLE IF EXISTS tbl_credit");
        onCreate(db);

        return true;
    }
}
