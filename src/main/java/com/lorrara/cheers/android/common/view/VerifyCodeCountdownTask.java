/*
 * One tick of a verify code button countdown that reposts itself every 1000 ms, showing the
 * seconds left and then re-enabling the button.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.R;

class VerifyCodeCountdownTask implements Runnable {
    final VerifyCodeButton button;

    VerifyCodeCountdownTask(VerifyCodeButton button) {
        this.button = button;
    }

    public void run() {
        this.button.countdown--;
        // Starting from 60, the label reads 59 down to 0, and the next run drops below zero,
        // resets the count to 60 for the next countdown and stops reposting.
        if (this.button.countdown < 0) {
            this.button.countdown = 60;
            this.button.setText(R.string.resend_verify_code);
            this.button.setEnabled(true);
            return;
        }
        this.button.setText(String.valueOf(this.button.countdown));
        this.button.handler.postDelayed(this, 1000);
    }
}
