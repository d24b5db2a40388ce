/*
 * Runs the home deal list: dependencies come from the application component extended with a
 * DealsModule, and the presenter is asked to load the city, regions, city list and deal pages,
 * with results arriving through the DealsView methods implemented here. Picking a region filters
 * the list and turns off pull-to-refresh, while picking a city resets the filter and reloads.
 * selectedRegionId, currentCity and the two dialogs are the state shared by these callbacks.
 */
package com.lorrara.cheers.android.deals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.City;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.MixedItem;
import com.lorrara.cheers.android.common.api.Region;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.common.view.CityDialogBuilder;
import com.lorrara.cheers.android.common.view.OnCityClickListener;
import com.lorrara.cheers.android.common.view.OnRegionCheckedListener;
import com.lorrara.cheers.android.common.view.OnRightTextButtonClickListener;
import com.lorrara.cheers.android.common.view.RegionViewBuilder;
import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.lorrara.cheers.android.topicdetail.TopicDetailActivity;
import com.umeng.analytics.MobclickAgent;

import dagger.Lazy;

import java.util.List;

public class DealsActivity extends BaseActivity implements OnRegionCheckedListener, OnRightTextButtonClickListener, OnCityClickListener, DealsView {
    DealsPresenter presenter;
    LinearLayoutManager layoutManager;
    DealsAdapter dealsAdapter;
    Lazy<AccountSession> userSession;

    City currentCity;
    RegionViewBuilder regionDialog;
    private CityDialogBuilder cityDialog;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.deals)
    RecyclerView mDealsView;
    @Bind(R.id.splash_logo)
    ImageView mSplashLogo;
    @Bind(R.id.splash_bg)
    View mSplashBg;

    private String selectedRegionId = Region.ALL_REGION;

    public static void startActivityAndClearTop(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), DealsActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing DealsActivity in the task has the activities
        // above it finished and receives the intent in onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deals;
    }

    @Override
    protected void initView() {
        // Extends the application component with a DealsModule bound to this activity, then
        // injects the fields used from onCreate onward.
        TruffleApplication.from(getApplicationContext()).getApplicationComponent()
                .plus(new DealsModule(this)).inject(this);
    }

    @Override
    protected void setupToolbar() {
        showLogo(R.drawable.logo);
        setBackButton(R.drawable.search_selector, new FilterDialogClickListener(this));
        setRightButton(R.drawable.account_selector, new LoginClickListener(this));
    }

    @Override
    protected void onRetry() {
        setRetryView(false);
        presenter.refresh();
        presenter.loadRegions();
        presenter.loadCityList();
    }

    @Override
    public void loadCityList(List<City> cityList) {
        cityDialog = new CityDialogBuilder(this).setContent(cityList).setCurrentCity(currentCity).setOnCityClickListener(this);
    }

    @Override
    public void loadRegion(List<Region> regions) {
        // The right text shows currentCity's name, and clicking it opens the city dialog through
        // onRightTextButtonClick.
        regionDialog = new RegionViewBuilder(this).setContent(regions)
                .setRightText(currentCity.getName())
                .setRightTextButtonClickListener(this)
                .setRegionCheckedListener(this);
    }

    @Override
    public void onCityClick(City city) {
        dealsAdapter.clearData();
        showLogo(R.drawable.logo);
        regionDialog.dismiss();
        cityDialog.dismiss();
        // The new city starts unfiltered, with pull-to-refresh back on.
        selectedRegionId = Region.ALL_REGION;
        mRefreshLayout.setEnabled(true);
        // The presenter receives the new city before refresh and loadRegions are asked to reload.
        presenter.generateCurrentCity(city);
        presenter.refresh();
        presenter.loadRegions();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are read only after super.onCreate, so the base class setup has to bind and
        // inject them there.
        mDealsView.setLayoutManager(layoutManager);
        mDealsView.setAdapter(dealsAdapter);
        presenter.fetchCurrentCity();

        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The token refresh runs only for a logged-in session, and its result goes to
        // OAuthTokenSubscriber.
        if (userSession.get().isLogin()) {
            // 刷新 accessToke
            TruffleApi.refreshToken(userSession.get().getRefreshToken()).subscribe(new OAuthTokenSubscriber(this));
        }
        presenter.refresh();
        presenter.loadRegions();
        presenter.loadCityList();
        initToolbar();
    }

    // Hides the toolbar, then shrinks the splash logo and moves it up toward the top of the screen
    private void initToolbar() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final int height = size.y;

        hideToolbar();
        
        // Moves the logo up by half the screen height minus 34dp; for a 1920px tall screen where
        // 34dp comes to 102px, that is -(960 - 102) = -858px.
        int translationY = (int) -(height / 2 - DisplayUtils.dip2px(getApplicationContext(), 34));

        // withLayer draws the logo on a hardware layer during the 500ms scale to 59%, which starts
        // after a 500ms delay and speeds up as it goes.
        ViewCompat.animate(mSplashLogo).withLayer()
                .scaleX(0.59f).scaleY(0.59f)
                .translationYBy(translationY)
                .setDuration(500L)
                .setStartDelay(500L)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new SplashAnimatorListener(this))
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // Dropping the reference after destroy keeps the activity from holding the presenter.
        presenter = null;
    }

    @Override
    public void onRegionChecked(Region region) {
        // Re-checking the selected region is ignored. From ALL_REGION, picking region r sets its
        // name as the title, filters by r and disables pull-to-refresh; picking ALL_REGION again
        // restores the logo, refreshes and re-enables it.
        if (!region.getId().equals(selectedRegionId)) {
            selectedRegionId = region.getId();
            if (region.getId().equals(Region.ALL_REGION)) {
                showLogo(R.drawable.logo);
                presenter.refresh();
                mRefreshLayout.setEnabled(true);
            } else {
                setTitle(region.getName());
                presenter.filterDeal(region.getId());
                mRefreshLayout.setEnabled(false);
            }
        }
    }

    @Override
    public void onRightTextButtonClick() {
        // Null until loadCityList has delivered the city list, so an early click does nothing.
        if (cityDialog != null) {
            cityDialog.show();
        }
    }

    @Override
    public void showContent(List<MixedItem> dataSource) {
        mRefreshLayout.setRefreshing(false);
        if (dataSource != null && dataSource.size() != 0) {
            mDealsView.scrollToPosition(0);
            dealsAdapter.setDataSource(dataSource);
            // A fresh first page ends with the progress footer rather than the end marker.
            dealsAdapter.showProgress();
            dealsAdapter.notifyDataSetChanged();
        } else {
            // An empty or null first page is treated like a failure and shows the retry view.
            setRetryView(true);
        }
    }

    @Override
    public void showContentError() {
        mRefreshLayout.setRefreshing(false);
        // With deals already listed only a toast is shown, so the existing list stays visible.
        if (dealsAdapter.getItemCount() > 0) {
            showToast(getString(R.string.retry_hint));
        } else {
            setRetryView(true);
        }
    }

    @Override
    public void showMoreContent(List<MixedItem> dataSource) {
        // An empty next page leaves the list and its footer as they are.
        if (dataSource == null || dataSource.size() == 0) {
            return;
        }
        dealsAdapter.addData(dataSource);
        dealsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreContentError() {
        // A failed next page swaps the progress footer for the end marker.
        dealsAdapter.hideProgress();
        dealsAdapter.showEnd();
    }

    @Override
    public void showFilteredContent(List<MixedItem> dataSource) {
        mRefreshLayout.setRefreshing(false);
        if (dataSource != null && dataSource.size() != 0) {
            mDealsView.scrollToPosition(0);
            dealsAdapter.setDataSource(dataSource);
            // Filtered results get the end marker instead of the progress footer.
            dealsAdapter.showEnd();
            dealsAdapter.notifyDataSetChanged();
        } else {
            setRetryView(true);
        }
    }

    @Override
    public void showTopicDetail(DealTopic topic) {
        TopicDetailActivity.startActivity(this, topic);
    }

    @Override
    public void showDealDetail(Deal deal) {
        // The deal goes to the application-level component first, since
        // DealDetailActivity.startActivity receives only this activity.
        TruffleApplication.from(getApplicationContext()).createDealTransactionComponent(deal);
        DealDetailActivity.startActivity(this);
        MobclickAgent.onEvent(this, "open_deal_detail_from_home", deal.getShortName());
    }
}
