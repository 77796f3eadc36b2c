/*
 * Callback for RecyclerView item clicks, receiving the clicked view and position.
 */
package com.pelvivan.saas.e_account.listener;

import android.view.View;

/**
 * 点击事件的接口
 */
public interface OnRecyclerViewItemClickListener{
    void onItemClick(View view, int position);
}
