// Stands in for com.yy.bottomdialog (OnItemClickListener): told the tapped row of a BottomDialog.
package com.yy.bottomdialog;

public interface OnItemClickListener {
    void click(DialogListItem item);
}
