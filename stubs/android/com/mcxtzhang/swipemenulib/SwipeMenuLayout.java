// Stands in for com.mcxtzhang.swipemenulib (SwipeMenuLayout): a row whose first child fills it; with swipe enabled
// a left swipe shows the other children (the menu), a right swipe hides them. No iOS-style blocking.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * setIos and setLeftSwipe change nothing here, unlike the library, where they set whether an open
 * row blocks other rows and which side the menu is on. The menu always sits to the right of the
 * content. On release the row jumps, with no animation, to fully open once dragged past half the
 * menu width, and to closed otherwise.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int slop;
    private boolean swipeEnable = true;
    private float downX;
    private float downY;
    private float lastX;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setIos(boolean ios) {
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        return this;
    }

    // Also closes the menu, so a rebound row starts closed.
    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        scrollTo(0, 0);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        getChildAt(0).layout(0, 0, getMeasuredWidth(), height);
        int right = getMeasuredWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(right, 0, right + menu.getMeasuredWidth(), height);
            right += menu.getMeasuredWidth();
        }
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && swipeEnable
                && Math.abs(ev.getX() - downX) > slop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        int menu = menuWidth();
        int x = getScrollX() + (int) (lastX - ev.getX());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scrollTo(Math.max(0, Math.min(menu, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(getScrollX() > menu / 2 ? menu : 0, 0);
                break;
        }
        lastX = ev.getX();
        return true;
    }
}
