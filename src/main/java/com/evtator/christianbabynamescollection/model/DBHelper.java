/*
 * Keeps the user's favourite names in a single SQLite table and turns its rows into maps for the
 * screens. insertFavName stores the two flags as 1 or 0 integers. getFavList reads every row back
 * sorted by name, turns 1 into true and anything else into false, and files each value under a
 * KEY_FAV_* map key. isNameExists and deleteName match the name column exactly, while
 * deleteFavById matches the id column.
 */
package com.evtator.christianbabynamescollection.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    // Database name
    public static final String DATABASE_NAME = "ChristianBabynames.db";

    //fav names
    public static final String FAV_TABLE_NAME ="favnames";
    public static final String FAV_COLUMN_ID ="id";
    public static final String FAV_COLUMN_NAME ="name";
    public static final String FAV_COLUMN_GENDER ="gender";
    public static final String FAV_COLUMN_IS_SAINT ="issaint";
    public static final String FAV_COLUMN_MEANING ="meaning";
    public static final String FAV_COLUMN_SAINT_NAME ="saintname";
    public static final String FAV_COLUMN_FEAST ="feast";
    public static final String FAV_COLUMN_ABOUT_URL ="abouturl";

    /**
     * Map keys for the HashMaps built by getFavList; they differ from the column names above, so
     * code reading the list must use these.
     */
    public static final String KEY_FAV_ID = "key_fav_id";
    public static final String KEY_FAV_NAME = "key_name";
    public static final String KEY_FAV_GENDER = "key_gender";
    public static final String KEY_FAV_IS_SAINT = "key_is_saint";
    public static final String KEY_FAV_MEANING = "key_meaning";
    public static final String KEY_FAV_SAINT_NAME = "key_saintname";
    public static final String KEY_FAV_FEAST = "key_feast";
    public static final String KEY_FAV_ABOUT_URL = "key_abouturl";

    public DBHelper(Context context) {
        // Schema version 1 is passed here; raising it makes the framework run onUpgrade, which
        // drops and recreates the table.
        super(context, DATABASE_NAME, null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The id column is written as a literal "id" rather than FAV_COLUMN_ID; both must stay
        // equal or deleteFavById will target a missing column.
        database.execSQL("create table  "+FAV_TABLE_NAME+"(id integer primary key, "+FAV_COLUMN_NAME+"  text,"+FAV_COLUMN_GENDER+"  integer,"+FAV_COLUMN_IS_SAINT+"  integer,"+FAV_COLUMN_MEANING+" text,"+FAV_COLUMN_SAINT_NAME+" text,"+FAV_COLUMN_FEAST+" text, "+FAV_COLUMN_ABOUT_URL+" text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Every stored favourite is discarded on a version change; onCreate then rebuilds an empty
        // table.
        database.execSQL("DROP TABLE IF EXISTS "+FAV_TABLE_NAME);
        onCreate(database);
    }

    /**
     * gender and isSaint are unboxed by the == true comparisons, so a null for either throws
     * NullPointerException before anything is written; null text arguments are stored as SQL NULL.
     */
    public boolean insertFavName(String name,Boolean gender, Boolean isSaint,String meaning, String saintName,String feast,String abouturl) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(FAV_COLUMN_NAME, name);
        contentValues.put(FAV_COLUMN_GENDER, gender==true?1:0);
        contentValues.put(FAV_COLUMN_IS_SAINT, isSaint==true?1:0);
        contentValues.put(FAV_COLUMN_MEANING, meaning);
        contentValues.put(FAV_COLUMN_SAINT_NAME, saintName);
        contentValues.put(FAV_COLUMN_FEAST, feast);
        contentValues.put(FAV_COLUMN_ABOUT_URL, abouturl);
        db.insert(FAV_TABLE_NAME, null, contentValues);
        return true;
    }

    /**
     * Returns the number of rows removed, 0 or 1 since id is the primary key; a null favId fails
     * when Integer.toString unboxes it.
     */
    public Integer deleteFavById(Integer favId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(FAV_TABLE_NAME,
                FAV_COLUMN_ID+" = ? ",
                new String[] { Integer.toString(favId) });
    }

    public ArrayList<HashMap<String, Object>> getFavList() {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        String selectQuery = "select * from "+FAV_TABLE_NAME+" ORDER BY "+FAV_COLUMN_NAME+" ASC";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        // On an empty table the cursor has no rows, so isAfterLast is already true and an empty
        // list is returned.
        cursor.moveToFirst();
        HashMap<String, Object> map;
        while (!cursor.isAfterLast()) {
            map = new HashMap<>();
            map.put(KEY_FAV_NAME, cursor.getString(cursor.getColumnIndex(FAV_COLUMN_NAME)));
            // Only a stored 1 maps to true; 0 or any other integer gives false.
            if(cursor.getInt(cursor.getColumnIndex(FAV_COLUMN_GENDER))==1){
                map.put(KEY_FAV_GENDER, true);
            }
            else {
                map.put(KEY_FAV_GENDER, false);
            }
            if(cursor.getInt(cursor.getColumnIndex(FAV_COLUMN_IS_SAINT))==1){
                map.put(KEY_FAV_IS_SAINT, true);
            }
            else {
                map.put(KEY_FAV_IS_SAINT, false);
            }
            map.put(KEY_FAV_MEANING, cursor.getString(cursor.getColumnIndex(FAV_COLUMN_MEANING)));
            map.put(KEY_FAV_SAINT_NAME, cursor.getString(cursor.getColumnIndex(FAV_COLUMN_SAINT_NAME)));
            map.put(KEY_FAV_FEAST, cursor.getString(cursor.getColumnIndex(FAV_COLUMN_FEAST)));
            map.put(KEY_FAV_ABOUT_URL, cursor.getString(cursor.getColumnIndex(FAV_COLUMN_ABOUT_URL)));
            list.add(map);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public Boolean isNameExists(String name) {
        // queryNumEntries counts rows with the bound name using SQLite's default case-sensitive
        // comparison; the long result is narrowed to int.
        int itemCount  = (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(),FAV_TABLE_NAME,FAV_COLUMN_NAME+" = ? ", new String[] { name } );
        if (itemCount > 0)
            return true;
        else
            return false;
    }
    /**
     * Removes every row whose name matches, so duplicate entries of one name all go at once;
     * returns how many were deleted.
     */
    public Integer deleteName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(FAV_TABLE_NAME,
                FAV_COLUMN_NAME+" = ? ",
                new String[] { name });
    }
}
