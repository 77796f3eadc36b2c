/*
 * Draws the 27 index characters in equal rows down the view and maps the touch position to a
 * letter. On press or drag it highlights that row, shows the letter in a separate TextView and
 * tells the listener. On any other action it hides that TextView and clears the highlight. Both
 * the TextView and the listener must be set before the first touch.
 */
package com.pelvivan.saas.e_account.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvivan.saas.e_account.utils.DensityUtil;

/**
 * 字母索引条：A-Z 和 #
 */
public class IndexSideBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row index currently highlighted; -1 means none.
     */
    private int touched = -1;
    private TextView selectLetterTextView;
    private OnLetterTouchedListener onLetterTouchedListener;

    public IndexSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DensityUtil.dip2px(context, 12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectLetterTextView(TextView selectLetterTextView) {
        this.selectLetterTextView = selectLetterTextView;
    }

    public void setOnLetterTouchedListener(OnLetterTouchedListener onLetterTouchedListener) {
        this.onLetterTouchedListener = onLetterTouchedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(i == touched ? Color.rgb(233, 57, 39) : Color.rgb(102, 102, 102));
            // Draws one character at the row's horizontal centre, with its baseline half a text
            // size below the row's middle so the glyph sits roughly centred.
            canvas.drawText(LETTERS, i, i + 1, getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row, e.g. height 540 and y 100 give 100/540*27 = 5, the letter F. A touch
        // far beyond the view's edges gives an index outside 0–26, which is ignored below.
        int i = (int) (event.getY() / getHeight() * LETTERS.length());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only when the row changes, so a drag within one row calls the listener
                // once.
                if (i != touched && i >= 0 && i < LETTERS.length()) {
                    touched = i;
                    String letter = String.valueOf(LETTERS.charAt(i));
                    selectLetterTextView.setText(letter);
                    selectLetterTextView.setVisibility(VISIBLE);
                    onLetterTouchedListener.onLetterTouched(letter);
                    invalidate();
                }
                break;
            default:
                touched = -1;
                selectLetterTextView.setVisibility(GONE);
                invalidate();
                break;
        }
        // Returns true for every event so that the following move and up events keep coming to
        // this view.
        return true;
    }

    public interface OnLetterTouchedListener {
        void onLetterTouched(String letter);
    }
}
