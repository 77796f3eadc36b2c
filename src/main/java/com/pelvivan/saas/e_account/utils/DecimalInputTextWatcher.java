/*
 * Trims an EditText's content after each edit to fixed integer and fraction lengths, and writes
 * the trimmed text back only when something was cut.
 */
package com.pelvivan.saas.e_account.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Cuts the typed text to at most `integers` digits before the point and `decimals` after it.
 */
public class DecimalInputTextWatcher implements TextWatcher {
    private EditText editText;
    private int integers;
    private int decimals;

    public DecimalInputTextWatcher(EditText editText, int integers, int decimals) {
        this.editText = editText;
        this.integers = integers;
        this.decimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        String integer = dot < 0 ? text : text.substring(0, dot);
        // The fraction part keeps its point, so its allowed length is decimals + 1; e.g. integers
        // 3 and decimals 2 turn "12345.678" into "123" + ".67" = "123.67".
        String decimal = dot < 0 ? "" : text.substring(dot);
        if (integer.length() > integers) {
            integer = integer.substring(0, integers);
        }
        if (decimal.length() > decimals + 1) {
            decimal = decimal.substring(0, decimals + 1);
        }
        String result = integer + decimal;
        if (!result.equals(text)) {
            // setText runs this watcher again, but the second pass finds nothing to cut and stops;
            // the cursor is then moved to the end.
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
