/*
 * A button that disables itself and starts a countdown task when sendCode is called, with the
 * countdown starting at 60.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class VerifyCodeButton extends Button {

    private Runnable tickRunnable;
    Handler handler;
    int countdown;

    public VerifyCodeButton(Context context) {
        super(context);
        init();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.tickRunnable = new VerifyCodeCountdownTask(this);
        // A Handler built with no arguments uses the looper of the constructing thread, normally
        // the UI thread, so the task posted by sendCode runs there.
        handler = new Handler();
        countdown = 60;
    }

    public void sendCode() {
        setEnabled(false);
        handler.post(tickRunnable);
    }
}
