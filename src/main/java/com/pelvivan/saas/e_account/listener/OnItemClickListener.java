/*
 * Callback contract for item taps and long presses, identified by position.
 */
package com.pelvivan.saas.e_account.listener;

public interface OnItemClickListener {
    void onClick(int position);
    void onLongClick(int position);
}
