/*
 * Screen for one deal. Injection supplies the deal, adapter, layout manager and presenter, and
 * onCreate wires the list and asks the presenter to render the deal. The DealDetailView methods
 * (showDetail, openMap, openGallery, showItemDetail) fill the list or open the gallery, the map or
 * the item menu dialog. The vendor map sits behind a RippleView reveal, and mapOpen tracks whether
 * it is showing so that back closes it first. Every finish ends the application's deal
 * transaction.
 */
package com.lorrara.cheers.android.dealdetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.format.AppInfo;
import com.lorrara.cheers.android.common.gallery.GalleryActivity;
import com.lorrara.cheers.android.common.view.MenuDialogBuilder;
import com.lorrara.cheers.android.common.view.RippleView;
import com.lorrara.cheers.android.preorder.PreOrderActivity;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class DealDetailActivity extends BaseActivity implements DealDetailView {

    @Bind(R.id.detail)
    RecyclerView mDetailView;
    @Bind(R.id.map_container)
    FrameLayout mMapContainer;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.action_bar)
    RelativeLayout mToolbar;
    @Bind(R.id.ripple_view)
    RippleView mRippleView;

    DealDetailPresenter presenter;
    SupportMapFragment mapFragment;
    Deal deal;
    DealDetailAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Built once in onCreate from the deal's required items. showItemDetail opens it at a page
     * index.
     */
    private MenuDialogBuilder itemDialog;
    /**
     * Set true when openMap starts the reveal, which only happens when AppInfo.showAMap allows it.
     * Cleared when onBackPressed starts the collapse.
     */
    private boolean mapOpen;
    /**
     * Vendor camera position built by initMap and reused by moveCameraToVendor.
     */
    private CameraUpdate cameraUpdate;
    /**
     * Read from the ref_by_order extra. When true, the toolbar and the menu dialog's action bar
     * are hidden.
     */
    boolean refByOrder;
    private TencentMap map;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), DealDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivity, but sets ref_by_order to true, which onCreate reads.
     */
    public static void startActivityFromOrder(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), DealDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("ref_by_order", true);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView() {
        // Injection must fill deal, adapter, layoutManager and presenter, because onCreate reads
        // them without assigning them.
        TruffleApplication.from(getApplicationContext()).getDealTransactionComponent()
                .plus(new DealDetailModule(this)).inject(this);
    }

    @Override
    protected void setupToolbar() {
        bindBackButtonClick();
        setTitle(getString(R.string.deal_detail));
        setRightButton(R.drawable.share, new ShareClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing intent or missing extras leave refByOrder false.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            refByOrder = extras.getBoolean("ref_by_order");
        }
        // deal must already be injected here. The dialog is filled once, with the items the deal
        // holds at this point.
        itemDialog = new MenuDialogBuilder(DealDetailActivity.this)
                .setContent(deal.getRequiredItems());
        mDetailView.setLayoutManager(layoutManager);
        mDetailView.setAdapter(adapter);
        presenter.renderData(deal);
        if (refByOrder) {
            mToolbar.setVisibility(View.GONE);
            itemDialog.hideActionBar();
        }
        mSubmit.setText(getString(R.string.pre_order));
        // Below Android 6.0 (API 23) the map is set up at once. From 6.0 on it is set up here only
        // if AppInfo.showAMap returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionGranted();
        } else {
            if (AppInfo.showAMap(this)) {
                onPermissionGranted();
            }
        }
    }

    @Override
    public void callPhone(String phoneToCall) {
        // Only delegates to the inherited callPhone.
        super.callPhone(phoneToCall);
    }

    @Override
    protected void onPermissionGranted() {
        // The map fragment is looked up by id. map must be non-null before initMap places the
        // marker and moves the camera.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        map = mapFragment.getMap();
        initMap();
    }

    @OnClick(R.id.submit)
    public void dropOrder() {
        // Opens the pre-order screen and is linked to the submit button by @OnClick.
        PreOrderActivity.startActivity(DealDetailActivity.this);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the one from onBackPressed, ends the deal transaction whose
        // component initView injects from.
        TruffleApplication.from(getApplicationContext()).finishDealTransaction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the superclass teardown, and the reference is dropped.
        // The adapter's click subscriptions end with the screen.
        adapter.destroy();
        presenter.destroy();
        presenter = null;
    }

    @Override
    public void onBackPressed() {
        // While the map is shown, back restores the title and collapses the ripple reveal instead
        // of leaving. AnimationCallback goes to the collapse listener.
        if (mapOpen) {
            setTitle(getString(R.string.deal_detail));
            closeMapAnimation(new AnimationCallback(this));
            // Cleared at once rather than when the animation ends, so a second back press during
            // the collapse leaves the screen.
            mapOpen = false;
        } else {
            if (mapFragment != null) {
                // remove map fragment if it was added
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(mapFragment);
                // commitAllowingStateLoss lets the removal go through even after state has been
                // saved. The fragment is then forgotten, so it is removed at most once.
                transaction.commitAllowingStateLoss();

                mapFragment = null;
            }
            finish();
        }
    }

    @Override
    public void openMap(SimpleDraweeView view, RectF rectF) {
        // If showAMap is false the request is ignored and mapOpen stays false.
        if (AppInfo.showAMap(this)) {
            mapOpen = true;
            setTitle(getString(R.string.location_title));
            openMapAnimation(view, rectF);
        }
    }

    @Override
    public void openGallery(ArrayList<String> urls, int index, RectF rectF) {
        GalleryActivity.startActivity(this, urls, index, rectF);
        // Passing 0, 0 turns off the system enter and exit transition. The gallery gets rectF
        // along with the urls and the start index.
        overridePendingTransition(0, 0);
    }

    @Override
    public void openHighlight() {
        HighlightActivity.startActivity(this);
    }

    @Override
    public void showDetail(List<DealDetailSection> content) {
        adapter.setDataSource(content);
        adapter.notifyDataSetChanged();
        // The map container is hidden each time the list is refilled.
        mMapContainer.setVisibility(View.GONE);
    }

    @Override
    public void showItemDetail(int index) {
        // index selects the menu page shown first; there is one page per required item.
        itemDialog.show(index);
    }

    private void openMapAnimation(SimpleDraweeView view, RectF rectF) {
        // The listener is set before open so that the end of the reveal reaches
        // MapRevealAnimatorListener.
        mRippleView.setOpenAnimationListener(new MapRevealAnimatorListener(this));
        mRippleView.open(rectF);
    }

    private void closeMapAnimation(AnimationFinishedListener listener) {
        // CollapseAnimatorListener receives both this activity and the caller's listener.
        mRippleView.setCloseAnimationListener(new CollapseAnimatorListener(this, listener));
        mRippleView.close();
    }

    // Centers the map on the vendor and marks the vendor's address
    private void initMap() {
        double lat = deal.getVendor().getLatitude();
        double lng = deal.getVendor().getLongitude();
        LatLng latLng = new LatLng(lat, lng);
        // Centred on the vendor at zoom 16 with tilt 0 and bearing 0. The update is kept for
        // moveCameraToVendor.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 16.0F, 0, 0));
        map.setMapType(1);
        MarkerOptions option = new MarkerOptions(latLng);
        option.draggable(true);
        option.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        option.title(deal.getVendor().getAddress());
        map.addMarker(option);
        map.moveCamera(cameraUpdate); //移动镜头到当前的位置
    }

    /**
     * Re-centres on the camera update saved by initMap. Both map and cameraUpdate must be set,
     * so onPermissionGranted has to have run first.
     */
    final void moveCameraToVendor() {
        map.moveCamera(cameraUpdate); //移动镜头到当前的位置
    }
}
