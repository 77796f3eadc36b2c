/*
 * Stores exchange plans (Combo rows) in the SQLite table "combos", where a row is found by
 * combo_id together with the user's mobile number. One lazily created instance opens a writable
 * database through ComboBaseHelper and keeps it for the life of the process, and every method here
 * goes through it. Reads wrap cursors in ComboCursorWrapper, which turns rows into Combo objects,
 * and close the cursor before returning. Rows are inserted whole, updated only in combo_num, and
 * deleted by id and mobile.
 */
package com.pelvivan.saas.e_account.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvivan.saas.e_account.bean.Combo;
import com.pelvivan.saas.e_account.database.ComboBaseHelper;
import com.pelvivan.saas.e_account.database.ComboCursorWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换方案数据库操作类
 */

public class ComboLab {
    /**
     * Shared instance; the version passed to the first get call fixes the schema version, and
     * later versions are ignored.
     */
    private static ComboLab sComboLab = null;

    private Context mContext;
    private SQLiteDatabase mDatabase;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads from both building it.
     */
    public static ComboLab get(Context context, int version) {
        if (sComboLab == null) {
            synchronized (ComboLab.class) {
                if (sComboLab == null) {
                    sComboLab = new ComboLab(context, version);
                }
            }
        }
        return sComboLab;
    }

    private ComboLab(Context context, int version) {
        // The application context is kept rather than the caller's, so this long-lived object
        // never holds an Activity.
        mContext = context.getApplicationContext();
        // Opened once here and held open; this class never closes it.
        mDatabase = new ComboBaseHelper(mContext, version).getWritableDatabase();
    }

    /**
     * 添加数据
     *
     * @param c
     */
    public void addCombo(Combo c) {
        ContentValues values = getContentValues(c);
        // No check for an existing combo_id and mobile pair is made before inserting.
        mDatabase.insert("combos", null, values);
    }

    /**
     * 查询是否存在
     *
     * @param comboId 优惠券Id
     * @return Combo
     */
    public Combo getCombo(int comboId, String mobile) {
        ComboCursorWrapper cursorWrapper = queryCombo(comboId, mobile);
        try {
            // With no match this returns null; with several matches only the first row is used.
            if (cursorWrapper.getCount() == 0) {
                return null;
            }
            cursorWrapper.moveToFirst();
            return cursorWrapper.getCombo();
        } finally {
            // The finally block releases the cursor on both return paths.
            cursorWrapper.close();
        }
    }

    /**
     * 查询是否存在数据
     * @param comboId
     * @param mobile
     * @return ComboCursorWrapper
     */
    private ComboCursorWrapper queryCombo(int comboId, String mobile) {
        // comboId is an int, so it is concatenated directly while mobile is bound; String.valueOf
        // turns a null mobile into the text "null", which matches only that literal.
        String sql = "select * from combos where combo_id=" + comboId + " and mobile=?";
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{String.valueOf(mobile)});
        return new ComboCursorWrapper(cursor);
    }

    /**
     * 删除数据
     * @param comboId
     * @param mobile
     */
    public void deleteCombo(int comboId, String mobile) {
        String sql = "delete from combos where combo_id=" + comboId + " and mobile=?";
        mDatabase.execSQL(sql, new Object[]{String.valueOf(mobile)});
    }

    /**
     * 获取当前登录的所有的优惠券数据
     *
     * @param mobile
     * @return List
     */
    public List<Combo> getCombos(String mobile) {
        List<Combo> combos = new ArrayList<>();
        String sql = "select * from combos where mobile=?";
        // Unlike queryCombo, mobile is bound as is, so a null value is not turned into the text
        // "null".
        Cursor cursor = mDatabase.rawQuery(sql, new String[]{mobile});
        ComboCursorWrapper cursorWrapper = new ComboCursorWrapper(cursor);
        try {
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            cursorWrapper.moveToFirst();
            while (!cursorWrapper.isAfterLast()) {
                combos.add(cursorWrapper.getCombo());
                cursorWrapper.moveToNext();
            }
        } finally {
            cursorWrapper.close();
        }
        return combos;
    }

    /**
     * 更新数据
     *
     * @param combo 对象
     */
    public void updateCombo(Combo combo) {
        // Only combo_num is written; other Combo fields are ignored, and zero matching rows leaves
        // the table unchanged without error.
        String sql = "update combos set combo_num=" + combo.getComboNum()+" where combo_id="+combo.getComboId()
                +" and mobile=?";
        mDatabase.execSQL(sql, new Object[]{String.valueOf(combo.getMobile())});
    }

    /**
     * 添加数据
     *
     * @param combo 数据
     * @return values
     */
    private static ContentValues getContentValues(Combo combo) {
        ContentValues values = new ContentValues();
        values.put("combo_id", combo.getComboId());
        values.put("combo_num", combo.getComboNum());
        values.put("combo_image", combo.getComboImage());
        // The date is stored as epoch milliseconds; a null date throws NullPointerException here.
        values.put("date", combo.getDate().getTime());
        values.put("companyId", combo.getCompanyId());
        values.put("mobile", combo.getMobile());
        return values;
    }

    private ComboCursorWrapper queryCombos(String whereClause, String[] whereArgs) {
        Cursor cursor = mDatabase.query(
                "combos",
                null,
                null,
                whereArgs,
                null,
                null,
                null
        );
        return new ComboCursorWrapper(cursor);
    }
}
