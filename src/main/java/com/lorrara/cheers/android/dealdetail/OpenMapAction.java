package com.lorrara.cheers.android.dealdetail;

import android.content.res.Resources;
import android.graphics.RectF;
import android.view.View;

import com.lorrara.base.util.DisplayUtils;

import rx.functions.Action1;

class OpenMapAction implements Action1<Void> {
    final DealDetailAdapter adapter;
    final View view;

    OpenMapAction(DealDetailAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void call(Void aVoid) {
        Resources resources = view.getContext().getResources();
        // This stays 0 when the platform has no status_bar_height dimension.
        int statusBarHeight = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        int dimen60dp = (int) DisplayUtils.dip2px(view.getContext(), 60);
        int[] screens = new int[2];
        adapter.vendorViewHolder.mapView.getLocationInWindow(screens);
        // The top moves up by the status bar and 60dp; for example, window y 500, a 50px bar and
        // 60dp as 120px give top 330. Right and bottom add the map image's size to left and top.
        int top = screens[1] - statusBarHeight - dimen60dp;
        RectF frame = new RectF(
                screens[0],
                top,
                screens[0] + adapter.vendorViewHolder.mapView.getWidth(),
                top + adapter.vendorViewHolder.mapView.getHeight());

        adapter.dealListener.openMap(adapter.vendorViewHolder.mapView, frame);
    }
}
