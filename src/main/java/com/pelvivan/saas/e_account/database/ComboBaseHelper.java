/*
 * Opens comboBase.db at the version the caller passes, and creates the combos table the first
 * time.
 */
package com.pelvivan.saas.e_account.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the local database that holds the combos table. */
public class ComboBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "comboBase.db";

    public ComboBaseHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // date is an integer of epoch milliseconds, as ComboCursorWrapper reads it with getLong
        // into a Date.
        db.execSQL("create table combos(_id integer primary key autoincrement, combo_id integer, "
                + "combo_num integer, combo_image text, date integer, companyId integer, mobile text)");
    }

    /**
     * Empty, so a higher version leaves the table as it was first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
