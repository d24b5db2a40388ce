/*
 * A full-layout toast that slides a message panel down while fading in a dim layer, then slides it
 * back up. show sets the text, makes the layout visible and starts both animations, handing the
 * duration to the listener on the slide; hide runs the reverse with the gone listener on the
 * slide.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;

public class TFToast extends RelativeLayout {

    private TextView contentView;
    private RelativeLayout toastView;
    private View dimLayer;

    public TFToast(Context context) {
        super(context);
    }

    public TFToast(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TFToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TFToast(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressWarnings("all")
    final void hide() {
        // Translation is absolute, not relative: the panel ends 115 dp above its layout position,
        // 230 dp from where show left it.
        float endTranslationY = -DisplayUtils.dip2px(getContext(), 115f);
        ViewCompat
                .animate(toastView)
                .translationY(endTranslationY)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300)
                .setListener(new ToastGoneAnimationListener(this))
                .start();
        ViewCompat
                .animate(dimLayer)
                .alpha(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(300)
                .start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // show and hide use these three fields, which are set only here, so the toast must be
        // inflated from a layout containing these ids before either is called.
        toastView = (RelativeLayout) findViewById(R.id.toast_view);
        contentView = (TextView) findViewById(R.id.toast_content);
        dimLayer = findViewById(R.id.dim_layer);

        // A tap anywhere on the layout goes to the close listener.
        setOnClickListener(new ToastCloseClickListener(this));
    }

    @SuppressWarnings("all")
    public void show(String message, int duration) {
        contentView.setText(message);
        // The last hide left the toast GONE.
        setVisibility(VISIBLE);

        // From wherever it rests, the panel slides to 115 dp below its layout position over 300
        // ms.
        float endTranslationY = DisplayUtils.dip2px(getContext(), 115f);
        ViewCompat
                .animate(toastView)
                .translationY(endTranslationY)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300)
                .setListener(new ToastDelayedHideListener(this, duration))
                .start();
        ViewCompat
                .animate(dimLayer)
                .alpha(1)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(300)
                .start();
    }
}
