/*
 * Wraps a combos cursor so that one row becomes a Combo.
 */
package com.pelvivan.saas.e_account.database;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.pelvivan.saas.e_account.bean.Combo;

import java.util.Date;

/** Reads a Combo from the current row of a combos cursor. */
public class ComboCursorWrapper extends CursorWrapper {
    public ComboCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads only the row the cursor is on, so the caller moves the cursor first. Columns are found
     * by name, so their order in the query does not matter.
     */
    public Combo getCombo() {
        Combo combo = new Combo();
        combo.setComboId(getInt(getColumnIndex("combo_id")));
        combo.setComboNum(getInt(getColumnIndex("combo_num")));
        combo.setComboImage(getString(getColumnIndex("combo_image")));
        // The value is milliseconds since the epoch; for example, 1000 gives one second after it.
        combo.setDate(new Date(getLong(getColumnIndex("date"))));
        combo.setCompanyId(getInt(getColumnIndex("companyId")));
        combo.setMobile(getString(getColumnIndex("mobile")));
        return combo;
    }
}
