// Stands in for com.yy.bottomdialog (DialogListItem): one row of a BottomDialog, shown by its value.
package com.yy.bottomdialog;

public class DialogListItem {
    public String value;

    public DialogListItem(String icon, String value, String key) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
