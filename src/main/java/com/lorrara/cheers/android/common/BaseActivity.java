/*
 * Base screen: onCreate creates a subscription set, inflates the subclass layout, binds views,
 * then runs the subclass's initView and setupToolbar before styling the loading bar. It implements
 * StateView by inflating the toast, retry and empty stubs on first use and toggling their
 * visibility, and offers toolbar helpers for title, logo and buttons. Click streams go into one
 * CompositeSubscription that is cleared in onDestroy.
 */
package com.lorrara.cheers.android.common;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.format.AppInfo;
import com.lorrara.cheers.android.common.view.TFToast;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity implements StateView {

    @Bind(R.id.back_button)
    ImageButton mBackButton;

    @Bind(R.id.logo_view)
    ImageView mLogoView;

    @Bind(R.id.title_view)
    TextView mTitleView;

    @Bind(R.id.right_button)
    ImageButton mRightButton;

    @Bind(R.id.right_text_button)
    Button mRightTextButton;

    @Bind(R.id.toolbar)
    Toolbar mToolBar;

    @Bind(R.id.loading)
    MaterialProgressBar mLoadingView;

    @Bind(R.id.stub_toast)
    ViewStub mToastStub;

    @Bind(R.id.stub_retry)
    ViewStub mRetryStub;

    @Bind(R.id.stub_empty)
    ViewStub mEmptyStub;

    /**
     * Inflated from their stubs on first use; null until then, and they stay null when the layout
     * has no such stub.
     */
    private TFToast toast;

    private ImageButton retryButton;
    private ImageView emptyView;

    /**
     * Kept so a permission result with request code 0 can place the same call again.
     */
    private String pendingCallNumber;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void setupToolbar();

    /**
     * Installs the toolbar as the action bar before the subclass customises it.
     */
    private void initToolbar() {
        setSupportActionBar(mToolBar);
        setupToolbar();
    }

    /**
     * Created in onCreate and cleared in onDestroy; subscriptions added here end with the
     * activity.
     */
    protected CompositeSubscription subscriptions;

    private void initLoadingView() {
        if (mLoadingView != null) {
            // Replaces the indeterminate drawable with a horizontal one, without track or
            // intrinsic padding; skipped when the layout has no loading bar.
            IndeterminateHorizontalProgressDrawable progressDrawable = new IndeterminateHorizontalProgressDrawable(this);
            progressDrawable.setShowTrack(false);
            progressDrawable.setUseIntrinsicPadding(false);
            mLoadingView.setIndeterminateDrawable(progressDrawable);
        }
    }

    protected void showToast(String message) {
        // The toast stub is inflated once, on the first message; each message is then shown with a
        // duration value of 1200.
        if (toast == null && mToastStub != null) {
            toast = (TFToast) mToastStub.inflate();
        }
        if (toast != null) {
            toast.show(message, 1200);
        }
    }

    protected void onPermissionGranted() {
    }

    protected void bindBackButtonClick() {
        mBackButton.setVisibility(View.VISIBLE);
        // Debounced: a click emits only after 100 ms pass with no further click, on the main
        // thread, so a burst of taps closes the activity once; needs subscriptions, so call it
        // only after onCreate.
        subscriptions.add(RxView.clicks(mBackButton)
            .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(new CloseActivityAction(BaseActivity.this)));
    }

    protected void hideToolbar() {
        mToolBar.setVisibility(View.GONE);
    }

    protected void onRetry() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first so initView and setupToolbar can add subscriptions.
        subscriptions = new CompositeSubscription();
        setContentView(getLayoutId());
        // Must follow setContentView so the ids exist, and precede initView and initToolbar, which
        // use the bound fields.
        ButterKnife.bind(this);
        initView();
        initToolbar();
        initLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // clear unsubscribes every click stream while leaving the set usable.
        subscriptions.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 retries the pending phone call, request code 1 notifies subclasses.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Redials the number saved by the last callPhone; a denied or empty result does
            // nothing.
            AppInfo.makeCall(this, pendingCallNumber);
        } else if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void setEmptyView(boolean isEmpty) {
        // The first call with a stub inflates it; every call then sets its visibility.
        if (emptyView == null && mEmptyStub != null) {
            emptyView = (ImageView) mEmptyStub.inflate();
        }
        if (emptyView != null) {
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setProgressIndicator(boolean active) {
        if (mLoadingView != null) {
            // The back button is disabled while loading shows and enabled again afterwards; with
            // no loading bar in the layout, neither changes.
            mBackButton.setEnabled(!active);
            if (active) {
                mLoadingView.setVisibility(View.VISIBLE);
            } else {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRetryView(boolean enable) {
        if (retryButton == null && mRetryStub != null) {
            retryButton = (ImageButton) mRetryStub.inflate();
            // Subscribed only once, when the stub is inflated, and debounced by 100 ms like the
            // back button before calling onRetry.
            subscriptions.add(RxView.clicks(retryButton)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new RetryClickAction(BaseActivity.this)));
        }
        if (retryButton != null) {
            if (enable) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A text title hides the logo and showLogo does the reverse, so whichever runs last
        // decides what shows.
        super.setTitle(title);
        mTitleView.setText(title);
        mLogoView.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
    }


    protected void showLogo(int logoRes) {
        // Clears the toolbar's own title so only the logo view is visible.
        mToolBar.setTitle(null);
        mLogoView.setImageResource(logoRes);
        mTitleView.setVisibility(View.GONE);
        mLogoView.setVisibility(View.VISIBLE);
    }

    protected void setBackButton(int resId, View.OnClickListener listener) {
        mBackButton.setImageResource(resId);
        mBackButton.setVisibility(View.VISIBLE);
        mBackButton.setOnClickListener(listener);
    }

    protected void setRightButton(int resId, View.OnClickListener listener) {
        mRightButton.setImageResource(resId);
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(listener);
    }

    protected void setRightTextButton(int resId, View.OnClickListener listener) {
        mRightTextButton.setText(resId);
        mRightTextButton.setVisibility(View.VISIBLE);
        mRightTextButton.setOnClickListener(listener);
    }

    public void callPhone(String phoneNumber) {
        // Stored before dialing so a permission result can retry this number.
        pendingCallNumber = phoneNumber;
        AppInfo.makeCall(this, phoneNumber);
    }

    public void showToolbar() {
        mToolBar.setVisibility(View.VISIBLE);
    }
}
