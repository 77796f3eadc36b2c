/*
 * Builds a two-item drop-down menu and shows it under an anchor view. Picking an item starts
 * either the home or the settings activity and then closes the menu. Each call makes a new list
 * and a new popup window.
 */
package com.pelvivan.saas.e_account.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvivan.saas.e_account.R;
import com.pelvivan.saas.e_account.activity.MainActivity;
import com.pelvivan.saas.e_account.activity.SettingsActivity;
import com.pelvivan.saas.e_account.adapter.DropDownAdapter;

import java.util.Arrays;

/**
 * 标题栏右上角菜单：首页、设置
 */
public class RightPopuWindow {

    public static void initPopupWindow(View anchor, final Activity activity) {
        ListView listView = new ListView(activity);
        DropDownAdapter adapter = new DropDownAdapter(activity, R.layout.drop_down_menu_item, Arrays.asList("首页", "设置"));
        adapter.setCheckedPosition(-1);
        listView.setAdapter(adapter);
        // Width is 120dp converted to pixels and height fits the list; the last argument makes the
        // window focusable.
        final PopupWindow popupWindow = new PopupWindow(listView, DensityUtil.dip2px(activity, 120),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first label in the list above. Any other position, which here
                // can only be 1, opens settings.
                if (position == 0) {
                    activity.startActivity(MainActivity.newIntent(activity));
                } else {
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                }
                // Runs after startActivity, so the menu closes whichever item was chosen.
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
