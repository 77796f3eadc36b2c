/*
 * Button that, when clicked, disables itself, counts down on its label and re-enables when time
 * runs out. A java.util.Timer ticks every second on a background thread and only posts a message;
 * the Handler updates text and state on the thread that created the button. A listener set from
 * outside is stored and called from this class's own onClick, so the countdown starts only if that
 * listener leaves the button disabled. setStopFlag(1) ends a running countdown at the next tick,
 * and onDestroy cancels the timer.
 */
package com.pelvivan.saas.e_account.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

import com.pelvivan.saas.e_account.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码的oncleik按钮
 */
public class CountdownButton extends AppCompatButton implements View.OnClickListener {
    private long time;
    private final String TIME = "time";
    private final String CTIME = "ctime";
    /**
     * Countdown length in milliseconds, read on each click, so setLength affects the next
     * countdown.
     */
    private long lenght = 60 * 1000;//时间长度
    private String textafter = "秒后重新获取", textbefore = "获取验证码";
    private TimerTask timerTask;
    private Timer timer;
    private int stopFlag = 0;
    /**
     * -1 means none set, in which case clearTimer restores the default get-code drawable.
     */
    private int buttonBackground = -1;//按钮背景资源
    private OnClickListener mOnclickListener;

    public CountdownButton(Context context) {
        super(context);
        // Registers itself as the real click listener; the setOnClickListener override passes this
        // instance on to the framework.
        setOnClickListener(this);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public int getButtonBackground() {
        return buttonBackground;
    }

    /**
     * 设置按钮背景资源
     */
    public void setButtonBackground(int buttonBackground) {
        this.buttonBackground = buttonBackground;
    }

    /**
     * 初始化有关时间的参数
     */
    private void initTimer() {
        // A fresh Timer and task are made on each run because a cancelled Timer cannot be reused.
        time = lenght;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, so it only signals the handler instead of touching the
                // view.
                han.sendEmptyMessage(1);
            }
        };
    }

    Map<String, Long> map = new HashMap<>();

    @SuppressLint("HandlerLeak")
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After setStopFlag(1), the next tick stops the countdown and restores the button; the
            // flag is then cleared so the next click counts down again.
            if (stopFlag == 1) {
                stopFlag = 0;
                setText(textafter);
                setEnabled(true);
                setText(textbefore);
                clearTimer();
            } else {
                // With the default 60000 ms the ticks show 60 down to 1; the 61st tick, 60 s after
                // the click, writes 0, drops time to -1000 and resets the button at once.
                setText(time / 1000 + textafter);
                time -= 1000;
                if (time < 0) {
                    setEnabled(true);
                    setText(textbefore);
                    clearTimer();
                }
            }
        }
    };

    public void setStopFlag(int stopFlag) {
        this.stopFlag = stopFlag;
    }

    public void clearTimer() {
        // Works with no countdown running; it still resets the background and text.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (buttonBackground != -1) {
            setBackgroundResource(buttonBackground);
        } else {
            setBackgroundResource(R.drawable.shape_rect_solid_get_code);
        }
        setText(textbefore);
    }

    @Override public void setOnClickListener(OnClickListener l) {
        // Only this view itself is handed to the framework; any other listener, or null, replaces
        // the stored one and is called from onClick.
        if (l instanceof CountdownButton) {
            super.setOnClickListener(l);
        } else {
            this.mOnclickListener = l;
        }
    }

    @Override public void onClick(View v) {
        setEnabled(false);
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        // The outside listener can call setEnabled(true), for example when input is invalid, to
        // keep the countdown from starting.
        if (!isEnabled()) {
            initTimer();
            setText(time / 1000 + textafter);
            setBackgroundResource(R.drawable.shape_rect_solid_gray_dcdcdc);
            // Delay 0 makes the first tick fire at once, then every 1000 ms.
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * 销毁时调用
     */
    public void onDestroy() {
        clearTimer();
    }

    /**
     * 更改秒之后要显示的内容
     */
    public CountdownButton setTextAfter(String text) {
        this.textafter = text;
        return this;
    }

    /**
     * 更改未开始前（或开始后）要显示的内容
     */
    public CountdownButton setTextBefore(String text) {
        this.textbefore = text;
        // Updates the label at once, not only at the next reset.
        this.setText(textbefore);
        return this;
    }

    /**
     * 时间的长度 默认为60*1000  毫秒
     */
    public CountdownButton setLength(long length) {
        this.lenght = length;
        return this;
    }
}
