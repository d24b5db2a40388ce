/*
 * Shows regions in a grid inside a dialog pinned to the top of the screen that slides down on show
 * and slides back up before it really closes. setRegions builds the adapter, then show runs
 * onCreate, which binds views and wires listeners, and then animateIn. Tapping a region notifies
 * the listener and runs animateOut, whose slide end leads to onHideAnimationEnd. The animating
 * flag keeps the two animations from overlapping, and dropHeight gives the slide distance for
 * both.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Region;

import java.util.List;

public class MERegionView extends Dialog {
    @Bind(R.id.bg)
    FrameLayout mBackground;
    @Bind(R.id.content_view)
    GridView mContentView;
    @Bind(R.id.logo_view)
    ImageView mLogo;
    @Bind(R.id.title_view)
    TextView mTitle;
    @Bind(R.id.back_button)
    ImageButton mBack;
    @Bind(R.id.right_button)
    ImageButton mRight;
    @Bind(R.id.magic_move_view)
    TextView mMagicMoveView;
    @Bind(R.id.right_text_button)
    Button mRightTextButton;

    /**
     * Slide distance in pixels for the background panel; animateIn does nothing while it is zero
     * or negative.
     */
    int dropHeight;

    MERegionAdapter adapter;
    RectF bounds = new RectF();

    /**
     * Set at the start of animateIn and animateOut; while true, both return at once, so a dismiss
     * during the slide-in is ignored.
     */
    boolean animating;
    private int[] location = new int[2];
    private int statusBarHeight;

    private OnRegionCheckedListener regionCheckedListener;

    OnRightTextButtonClickListener rightTextClickListener;

    private String rightText;

    public MERegionView(Context context) {
        super(context, R.style.MeDropdownStyle);

        statusBarHeight = DisplayUtils.getStatusBarHeight(context);
    }

    @SuppressWarnings("all")
    final void animateIn() {
        if (dropHeight <= 0 || animating) return;
        animating = true;

        final LinearOutSlowInInterpolator interpolator = new LinearOutSlowInInterpolator();
        // The panel starts one dropHeight above its place and slides to 0 over 300 ms; the show
        // listener sits on this animator, so it fires when the slide ends.
        ObjectAnimator showAnimation = ObjectAnimator.ofFloat(mBackground, "translationY",
                -dropHeight, 0);
        showAnimation
                .setDuration(300)
                .setInterpolator(interpolator);
        showAnimation.addListener(new RegionShowAnimationListener(this));

        ObjectAnimator gridViewShowAnimation = ObjectAnimator.ofFloat(mContentView, "alpha", 0, 1);
        gridViewShowAnimation.setDuration(100).setInterpolator(interpolator);
        // Grid, back button and right text button wait 200 ms and fade in over 100 ms, so they
        // finish exactly as the 300 ms slide does.
        gridViewShowAnimation.setStartDelay(200);

        ObjectAnimator backShowAnimation = ObjectAnimator.ofFloat(mBack, "alpha", 0, 1);
        backShowAnimation.setDuration(100).setInterpolator(interpolator);
        backShowAnimation.setStartDelay(200);

        ObjectAnimator rightTextShowAnimation = ObjectAnimator.ofFloat(mRightTextButton, "alpha", 0, 1);
        rightTextShowAnimation.setDuration(100).setInterpolator(interpolator);
        rightTextShowAnimation.setStartDelay(200);

        ObjectAnimator rightHideAnimation = ObjectAnimator.ofFloat(mRight, "alpha", 1, 0);
        rightHideAnimation.setDuration(250).setInterpolator(interpolator);

        ObjectAnimator titleShowAnimation = ObjectAnimator.ofFloat(mTitle, "alpha", 0, 1);
        titleShowAnimation.setDuration(200).setInterpolator(interpolator);

        // The logo moves down a third of dropHeight while fading out; with dropHeight 300 it ends
        // at translationY 100, and 301 also gives 100 after integer division.
        ObjectAnimator logoShowAnimation = ObjectAnimator.ofFloat(mLogo, "translationY", 0,
                dropHeight / 3);
        logoShowAnimation
                .setDuration(300)
                .setInterpolator(interpolator);
        ObjectAnimator logoHideAnimation = ObjectAnimator.ofFloat(mLogo, "alpha", 1, 0);
        logoHideAnimation.setDuration(300).setInterpolator(interpolator);

        AnimatorSet set = new AnimatorSet();

        // The logo animations play only when the adapter's checked position is 0; otherwise the
        // logo keeps its current position and alpha.
        if (adapter.isDefault()) {
            set.playTogether(showAnimation, logoShowAnimation, logoHideAnimation,
                    backShowAnimation, rightTextShowAnimation, titleShowAnimation, rightHideAnimation, gridViewShowAnimation);
        } else {
            set.playTogether(showAnimation, backShowAnimation, rightTextShowAnimation, titleShowAnimation, rightHideAnimation, gridViewShowAnimation);
        }

        set.start();
    }

    final void onRegionClick(View view, Region region) {
        if (regionCheckedListener != null) regionCheckedListener.onRegionChecked(region);
        animateOut();
    }

    void setRightText(String rightText) {
        this.rightText = rightText;
    }

    void setRegions(List<Region> regions) {
        // Each call replaces the adapter; onCreate and animateIn both use it, so this must run
        // before show.
        adapter = new MERegionAdapter(getContext(), regions);
    }

    @SuppressWarnings("all")
    private void animateOut() {
        if (animating) return;
        animating = true;

        FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();

        // The panel slides from 0 to minus dropHeight in 300 ms while grid, title, back and right
        // text fade out in 200 ms, so they are gone before the hide listener fires at the slide's
        // end.
        ObjectAnimator dismissAnimation = ObjectAnimator.ofFloat(mBackground, "translationY",
                0, -dropHeight);
        dismissAnimation.setDuration(300).setInterpolator(interpolator);
        dismissAnimation.addListener(new RegionHideAnimationListener(this));

        ObjectAnimator gridViewHideAnimation = ObjectAnimator.ofFloat(mContentView, "alpha", 1, 0);
        gridViewHideAnimation.setDuration(200).setInterpolator(interpolator);

        ObjectAnimator backHideAnimation = ObjectAnimator.ofFloat(mBack, "alpha", 1, 0);
        backHideAnimation.setDuration(200).setInterpolator(interpolator);

        ObjectAnimator titleHideAnimation = ObjectAnimator.ofFloat(mTitle, "alpha", 1, 0);
        titleHideAnimation.setDuration(200).setInterpolator(interpolator);

        ObjectAnimator rightTextHideAnimation = ObjectAnimator.ofFloat(mRightTextButton, "alpha", 1, 0);
        rightTextHideAnimation.setDuration(200).setInterpolator(interpolator);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(dismissAnimation, gridViewHideAnimation, titleHideAnimation, backHideAnimation, rightTextHideAnimation);
        set.start();
    }

    @Override
    public void dismiss() {
        // cancel, which a back press uses, also ends in dismiss, so it gets the slide-out too
        // instead of an instant close.
        animateOut();
    }

    /**
     * Closes the dialog for real once the slide-out has finished; dismiss() only starts it.
     */
    final void onHideAnimationEnd() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        // Full width, content height and top gravity pin the dialog to the top edge as a dropdown.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        setContentView(R.layout.layout_region);

        ButterKnife.bind(this, window.getDecorView());

        mContentView.setAdapter(adapter);
        mContentView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new RegionLayoutListener(this));
        mContentView.setOnItemClickListener(new RegionItemClickListener(this));
        adapter.notifyDataSetChanged();

        // Title and right text button start invisible because animateIn fades them from 0 to 1.
        mTitle.setAlpha(0);
        mTitle.setText(R.string.chose_region);
        mRightTextButton.setAlpha(0);
        // rightText is read only here, so setRightText has to be called before the first show; an
        // empty or null value keeps the layout's own text.
        if (!TextUtils.isEmpty(rightText)) {
            mRightTextButton.setText(rightText);
        }

        mBack.setOnClickListener(new RegionDismissListener(this));
        mRightTextButton.setOnClickListener(new RegionRightButtonListener(this));
    }

    public void setOnRegionCheckedListener(OnRegionCheckedListener listener) {
        this.regionCheckedListener = listener;
    }

    public void setOnRightTextButtonClickListener(OnRightTextButtonClickListener clickListener) {
        this.rightTextClickListener = clickListener;
    }

    @Override
    public void show() {
        super.show();

        // The window is shown first so the views exist before animateIn runs; if dropHeight is
        // still 0 at this point, animateIn returns without animating.
        animateIn();
    }
}
