/*
 * Fluent builder that creates one MERegionView for an activity in its constructor and forwards
 * each setter to it, returning itself so calls can be chained before show. The builder keeps no
 * state of its own, since every setter writes straight to that view. As a result, settings made
 * after show still reach the same view, and dismiss acts on that view too.
 */
package com.lorrara.cheers.android.common.view;

import android.app.Activity;

import com.lorrara.cheers.android.common.api.Region;

import java.util.List;

public class RegionViewBuilder {
    private MERegionView regionView;

    public RegionViewBuilder(Activity activity) {
        regionView = new MERegionView(activity);
    }

    public RegionViewBuilder setContent(List<Region> options) {
        regionView.setRegions(options);
        return this;
    }

    public RegionViewBuilder setRightText(String rightText) {
        regionView.setRightText(rightText);
        return this;
    }

    public RegionViewBuilder setRightTextButtonClickListener(OnRightTextButtonClickListener rightTextButtonClickListener) {
        regionView.setOnRightTextButtonClickListener(rightTextButtonClickListener);
        return this;
    }

    public RegionViewBuilder setRegionCheckedListener(OnRegionCheckedListener onRegionCheckedListener) {
        regionView.setOnRegionCheckedListener(onRegionCheckedListener);
        return this;
    }

    public void show() {
        regionView.show();
    }

    public void dismiss() {
        regionView.dismiss();
    }
}
