/*
 * Shows a full-screen dialog that lists cities in a RecyclerView and marks the entry matching the
 * current city with its two side views. Callers set the selected city, listener and city list
 * through the package-level setters. onCreate then sizes the window, binds the views and wires an
 * adapter to the displayedCities list, which starts empty. Each show() plays an entrance animation
 * for the background and close button. Dismissing clears the adapter and resets both alphas, so
 * the next show starts from invisible.
 */
package com.lorrara.cheers.android.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.City;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CitySwitchDialog extends Dialog implements DialogInterface.OnDismissListener {

    private City selectedCity;
    OnCityClickListener listener;

    @Bind(R.id.close_window_view) ImageView mCloseWindowView;
    @Bind(R.id.content_city_list) RecyclerView mContentView;
    @Bind(R.id.background_city_list) RelativeLayout mBackgroundView;
    private Context context;
    List<City> allCities;
    List<City> displayedCities;

    Adapter adapter;

    public CitySwitchDialog(Context context) {
        super(context, R.style.FadeOutDialogStyle);

        this.context = context;
    }

    /**
     * The background fades in over 400ms. The close button waits 400ms, then fades in over 250ms
     * and turns a quarter turn over 500ms, so the whole set lasts 900ms.
     */
    private void startEntranceAnimation() {
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(mBackgroundView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(400).setInterpolator(new AccelerateInterpolator());
        fadeInAnimator.addListener(new CitySwitchPopulateAnimatorListener(this));

        ObjectAnimator closeButtonTransformAnimator = ObjectAnimator.ofFloat(mCloseWindowView, "rotation", 0f, 90f);
        closeButtonTransformAnimator.setDuration(500).setInterpolator(new AccelerateInterpolator());
        closeButtonTransformAnimator.setStartDelay(400);
        closeButtonTransformAnimator.addListener(new CitySwitchNoOpAnimatorListener(this));

        ObjectAnimator closeButtonFadeInAnimator = ObjectAnimator.ofFloat(mCloseWindowView, "alpha", 0f, 1f);
        closeButtonFadeInAnimator.setDuration(250).setInterpolator(new AccelerateInterpolator());
        closeButtonFadeInAnimator.setStartDelay(400);

        AnimatorSet entranceAnimatorSet = new AnimatorSet();
        entranceAnimatorSet.playTogether(fadeInAnimator,closeButtonFadeInAnimator,closeButtonTransformAnimator);
        entranceAnimatorSet.start();
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs onCreate on the first call, so the animated views are bound by the
        // time the animation starts.
        startEntranceAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // requestFeature must come before setContentView, because the platform rejects feature
        // requests once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Resources resources = getContext().getResources();
        window.getDecorView().setBackgroundColor(resources.getColor(android.R.color.transparent));

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT in both directions, together with the cleared padding and transparent decor
        // background, makes the dialog cover the whole window.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        setContentView(R.layout.layout_city_switch);
        // Binding uses the decor view after setContentView, because the bound ids exist only once
        // the layout is inflated.
        ButterKnife.bind(this, window.getDecorView());

        this.setOnDismissListener(this);

        adapter = new Adapter(context);
        displayedCities = new ArrayList<>();
        adapter.setDataSource(displayedCities);
        // The selected city reaches the adapter only here, so setSelectedCity must be called
        // before the dialog is first shown.
        adapter.setCurrentCity(selectedCity);

        adapter.setOnItemClickListener(new CityItemClickForwarder(this));
        mContentView.setLayoutManager(new LinearLayoutManager(context));
        mContentView.setItemAnimator(new DefaultItemAnimator());
        mContentView.setAdapter(adapter);
        // Starts hidden so the entrance fade begins from zero.
        mCloseWindowView.setAlpha(0f);
        mCloseWindowView.setOnClickListener(new CitySwitchDismissClickListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the data also resets the adapter's animation counter, so rows animate in again
        // on the next show.
        adapter.clearData();
        adapter.notifyDataSetChanged();
        mCloseWindowView.setAlpha(0f);
        mBackgroundView.setAlpha(0);
    }

    //////////////////////////////////
    /////// private methods //////////
    //////////////////////////////////
    void setSelectedCity(City selectedCity) {
        this.selectedCity = selectedCity;
    }

    void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    void setAllCities(List<City> allCities) {
        this.allCities = allCities;
    }

    /**
     * Binds City rows. A row shows its side views when its name equals currentCity's name, and
     * each position slides in once until clearData.
     */
    static class Adapter extends BaseDataAdapter<City, Adapter.CityViewHolder> {
        private LayoutInflater inflater;
        private Context context;
        private int lastAnimatedPosition = -1;
        List<View> dividerViews;

        public Adapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
            dividerViews = new ArrayList<>();
        }

        // slides and fades in items that have not been shown yet, one after another
        private void animateItemIn(View view, int position) {
            // lastAnimatedPosition holds the highest position already animated, so rebinding a
            // recycled row does not replay the slide. Rows rise 60dp with a delay of (position +
            // 1) * 200ms, for example 200ms for row 0 and 600ms for row 2.
            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                view.setAlpha(0);
                view.setTranslationY(DisplayUtils.dip2px(context, 60));
                view.animate().translationY(0).alpha(1).setStartDelay((position + 1) * 200).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(400);
            }
        }

        @Override
        public void clearData() {
            super.clearData();
            lastAnimatedPosition = -1;
        }

        OnCityItemClickListener itemClickListener;
        City currentCity;

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            animateItemIn(holder.itemView, position);
            City city = getItem(position);
            // With no current city set, rows are not bound and keep whatever the inflated or
            // recycled view already shows.
            if(currentCity != null) {
                boolean isCurrentCity = currentCity.getName().equals(city.getName());
                holder.bindView(city, isCurrentCity);
            }
        }

        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cityListItem = inflater.inflate(R.layout.city_list_item, parent, false);
            CityViewHolder holder = new CityViewHolder(cityListItem);
            // Each new holder adds its two side views to dividerViews, so the list grows by two
            // per holder.
            dividerViews.add(holder.leftView);
            dividerViews.add(holder.rightView);

            // throttleWithTimeout passes a click on only after 100ms with no further click, on the
            // main thread, so a burst of taps yields only the last one.
            RxView.clicks(holder.itemView)
                    .throttleWithTimeout(100,TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                    .subscribe(new CityTabClickAction(this, holder));
            return holder;
        }

        public void setCurrentCity(City city) {
            this.currentCity = city;
        }

        public void setOnItemClickListener(OnCityItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        static class CityViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.city_name) TextView cityName;
            @Bind(R.id.left_view) View leftView;
            @Bind(R.id.right_view) View rightView;

            public CityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            /**
             * The tags let each side view carry its City; showBoundary switches both side views
             * between VISIBLE and GONE.
             */
            public void bindView(City city, boolean showBoundary) {
                leftView.setTag(city);
                rightView.setTag(city);
                cityName.setText(city.getName());
                if(showBoundary) {
                    leftView.setVisibility(View.VISIBLE);
                    rightView.setVisibility(View.VISIBLE);
                } else {
                    leftView.setVisibility(View.GONE);
                    rightView.setVisibility(View.GONE);
                }
            }
        }
    }
}
