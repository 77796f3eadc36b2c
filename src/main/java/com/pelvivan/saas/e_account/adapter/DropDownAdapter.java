/*
 * Presents a list of strings through an ArrayAdapter. The row at mCheckedPosition is drawn in a
 * highlight color and every other row in dark gray. setCheckedPosition stores the new index and
 * calls notifyDataSetChanged, so the visible rows are rebound and recolored. getView reuses rows
 * through a ViewHolder kept in the view's tag.
 */
package com.pelvivan.saas.e_account.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvivan.saas.e_account.R;

import java.util.List;

public class DropDownAdapter extends ArrayAdapter<String> {

    /**
     * Starts at 0, so the first item is highlighted before any selection is made. A value of -1
     * switches off the coloring in getView.
     */
    private int mCheckedPosition = 0;

    public DropDownAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
    }

    /**
     * 设置选中的position
     *
     * @param position
     */
    public void setCheckedPosition(int position) {
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String content = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // The resource passed to the constructor only reaches ArrayAdapter; the rows drawn
            // here always use drop_down_menu_item.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.drop_down_menu_item, parent, false);
            holder = new ViewHolder();
            holder.mContentTextView = convertView.findViewById(R.id.content_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mContentTextView.setText(content);
        // With -1, the text color is left as the row view already had it, which for a recycled row
        // is the color from its previous binding.
        if (mCheckedPosition != -1) {
            if (mCheckedPosition == position) {
                /*
                设置选中
                 */
                holder.mContentTextView.setTextColor(Color.rgb(233, 57, 39));
            } else {
                /*
                设置未选中
                 */
                holder.mContentTextView.setTextColor(Color.rgb(51, 51, 51));
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView mContentTextView;
    }
}
