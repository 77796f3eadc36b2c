/*
 * Turns a button into a countdown: start disables it, greys its background and shows the seconds
 * left. When the timer finishes it calls cancel, which restores the text and enables the button,
 * and then resets the background.
 */
package com.pelvivan.saas.e_account.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.pelvivan.saas.e_account.R;

/**
 * 获取验证码按钮：start() 开始60秒倒计时
 */
public class DownButton extends AppCompatButton {
    private CountDownTimer timer;
    private CharSequence normalText;

    public DownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Only the first start saves the label; a restart cancels the running timer and keeps the
        // label saved earlier.
        if (timer == null) {
            normalText = getText();
        } else {
            timer.cancel();
        }
        setEnabled(false);
        setBackgroundResource(R.drawable.shape_rect_solid_gray_dcdcdc);
        setText("60s");
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds so each tick shows a whole second, e.g. 58990 ms left shows "59s".
                setText(Math.round(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                DownButton.this.cancel();
                normalBackground();
            }
        }.start();
    }

    /**
     * Stops the countdown and enables the button with its text from before start().
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
        }
        setEnabled(true);
    }

    /**
     * True before the first start and after each cancel or finish.
     */
    public boolean isFinish() {
        return timer == null;
    }

    public void normalBackground() {
        setBackgroundResource(R.drawable.shape_rect_solid_get_code);
    }
}
