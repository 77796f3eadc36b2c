/*
 * Reserves height pixels under every item through getItemOffsets, then fills that gap in onDraw
 * with the given color across the parent's width minus its left and right padding.
 */
package com.pelvivan.saas.e_account.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item divider: a line of the given height under each row (every caller lists rows, HORIZONTAL).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int height;

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so three rows with height 2 take 6 extra pixels,
        // including a gap under the last row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle spans from the child's bottom edge down by height, which is exactly
            // the gap reserved in getItemOffsets.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
