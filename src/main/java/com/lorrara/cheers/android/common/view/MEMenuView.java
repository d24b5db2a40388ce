/*
 * Bottom-anchored dialog that pages through deal items, with an indicator and a pre-order button.
 * populateItems must run before the dialog is created, because it builds the adapter and works out
 * the pager height that onCreate applies while binding the views. setPage and hideActionBar may be
 * called before showing, and onCreate applies their stored values. setPage also moves the pager at
 * once when the views are already bound.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.preorder.PreOrderActivity;

import java.util.List;

public class MEMenuView extends Dialog {

    private int contentHeight;
    private int currentPage;
    private boolean actionBarHidden;
    private Activity activity;
    private MenuPagerAdapter pagerAdapter;
    boolean dataLoaded;

    @Bind(R.id.content_view) ViewPager mViewPager;
    @Bind(R.id.indicator_view) CirclePageIndicator mPageIndicator;
    @Bind(R.id.submit) Button mSubmit;
    @Bind(R.id.action_bar) RelativeLayout mActionBar;

    public MEMenuView(Activity activity) {
        super(activity, R.style.MeDialogStyle);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    final void populateItems(List<RequiredDealItem> items) {
        // items must not be null. With an empty list maxLine stays 0, and the height is only the
        // fixed dip2px(164) part.
        int maxLine = 0;
        for (RequiredDealItem item : items) {
            maxLine = Math.max(maxLine, item.queryParsedContent().length);
        }

        // A throwaway 14sp text view, measured once, gives the height of one line. That height is
        // the unit for the item with the most lines.
        TextView textView = new TextView(getContext());
        textView.setText("TEST");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int singleHeight = textView.getMeasuredHeight();

        // For example, 40 px per line and 5 lines give 200 plus dip2px(164). On a display 1920 px
        // tall the cap below is 1152.
        contentHeight = singleHeight * maxLine + (int) DisplayUtils.dip2px(getContext(), 164);

        // 高度不超过屏幕高度的60%
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int maxHeight = (int) (size.y * 0.6f);

        if (contentHeight > maxHeight) {
            contentHeight = maxHeight;
        }

        pagerAdapter = new MenuPagerAdapter(getContext(), items);
        dataLoaded = true;
    }

    @OnClick(R.id.submit)
    public void dropOrder() {
        // The indicator's current position is the page being shown. The dialog closes after
        // starting the activity.
        PreOrderActivity.startActivityWithItem(activity, mPageIndicator.getCurrentPosition());
        dismiss();
    }

    public void hideActionBar() {
        // Only sets a flag that onCreate reads, so it has no effect once the dialog has been
        // created.
        actionBarHidden = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // requestFeature must come before setContentView, and Android throws an exception
        // otherwise.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setContentView(R.layout.layout_preview_menu);
        // Binding against the decor view fills the @Bind fields through MEMenuView$$ViewBinder, so
        // they are null before this point.
        ButterKnife.bind(this, window.getDecorView());

        // 动态调整PageView的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        // contentHeight comes from populateItems. Without that call it is 0.
        layoutParams.height = contentHeight;
        mViewPager.setLayoutParams(layoutParams);

        mViewPager.setAdapter(pagerAdapter);
        mPageIndicator.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Applies a page chosen through setPage before the views existed.
        mViewPager.setCurrentItem(currentPage);
        mSubmit.setText(activity.getString(R.string.pre_order));

        if (actionBarHidden) {
            mActionBar.setVisibility(View.GONE);
        }
    }

    public void setPage(int page) {
        currentPage = page;
        // Before onCreate the pager is not bound yet, so the page is only stored for onCreate to
        // use.
        if (this.mViewPager != null) {
            mViewPager.setCurrentItem(currentPage);
        }
    }
}
