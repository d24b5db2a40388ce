/*
 * Shows the account screen: the masked phone number, the app version, the contact phone, rows for
 * orders and logout, and any redeem codes. initView gets an AccountComponent from the application
 * component and fills this activity's injected fields. onCreate then fills the static rows, hooks
 * each click stream to an action and asks the presenter to refresh. render, gotoLogin and
 * gotoOrders are the AccountView callbacks. onRetry repeats the refresh, and onDestroy stops the
 * presenter.
 */
package com.lorrara.cheers.android.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Profile;
import com.lorrara.cheers.android.common.api.RedeemCode;
import com.lorrara.cheers.android.common.format.AppInfo;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.common.view.MEGalleryView;
import com.lorrara.cheers.android.orders.OrdersActivity;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class AccountActivity extends BaseActivity implements AccountView {

    @Bind(R.id.phone)
    RelativeLayout mPhone;

    @Bind(R.id.orders)
    RelativeLayout mOrders;

    @Bind(R.id.contact)
    RelativeLayout mContact;

    @Bind(R.id.about)
    RelativeLayout mAbout;

    @Bind(R.id.logout)
    Button mLogoutButton;

    @Bind(R.id.code_container)
    FrameLayout mCodeContainer;

    /**
     * render inflates this lazily and keeps it, so later renders reuse the same layout inside
     * mCodeContainer.
     */
    private RelativeLayout singleCodeView;
    private RelativeLayout multipleCodeView;
    private TextView contactView;

    AccountPresenterImpl presenter;

    AccountSession userManager;

    /**
     * Holds the last profile passed to render; it stays null until the first render.
     */
    Profile profile;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        // plus attaches a child component built from an AccountModule holding this activity, and
        // inject fills the fields that onCreate reads next.
        AccountComponent component = TruffleApplication.from(getApplicationContext())
                .getApplicationComponent()
                .plus(new AccountModule(this));
        component.inject(this);
    }

    @Override
    protected void setupToolbar() {
        showLogo(R.drawable.account);
        bindBackButtonClick();
    }

    @Override
    public void gotoLogin() {
        // finish drops this screen, so backing out of sign-in doesn't return to the account page.
        SignInActivity.startActivity(this, "AccountActivity");
        finish();
    }

    @Override
    public void gotoOrders() {
        OrdersActivity.startActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below needs the bound views and the injected presenter and userManager, so
        // they must all be set by the time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // The container stays hidden until render finds at least one redeem code.
        mCodeContainer.setVisibility(View.GONE);
        ((TextView) mPhone.findViewById(R.id.title_view)).setText(R.string.phone_number);
        TextView phoneView = mPhone.findViewById(R.id.subtitle_view);
        // The raw number is passed through PriceFormatter.hidePhoneNumber before it is shown, and
        // the divider under this row is removed.
        phoneView.setText(PriceFormatter.hidePhoneNumber(userManager.getPhoneNumber()));
        phoneView.setTextAppearance(getApplicationContext(), R.style.BoldFont);
        mPhone.findViewById(R.id.divider).setVisibility(View.GONE);
        ((TextView) mAbout.findViewById(R.id.subtitle_view)).setText(AppInfo.getVersionName(getApplicationContext()));

        // throttleWithTimeout emits a click only after 100 ms with no further click, on the main
        // thread. For example, three taps 40 ms apart give one action, delivered 100 ms after the
        // last tap.
        RxView.clicks(mOrders)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new GotoOrdersAction(this));

        // This is left empty here; render fills it with the profile's contact phone.
        contactView = mContact.findViewById(R.id.subtitle_view);
        RxView.clicks(mContact)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new CallPhoneAction(this));

        RxView.clicks(mLogoutButton)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new LogoutAction(this));

        RxView.clicks(mCodeContainer)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new RedeemCodeAction(this));
        // Starts loading the profile only once every click handler is in place.
        presenter.refresh();
    }

    @Override
    protected void onRetry() {
        // Clears the retry view, then repeats the same request that onCreate made.
        setRetryView(false);
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a profile request still running, so a late answer never reaches unbound views.
        presenter.destroy();
        // Clearing the field means nothing here holds the presenter after the screen is destroyed.
        presenter = null;
    }

    @Override
    public void render(Profile profile) {
        this.profile = profile;
        contactView.setText(profile.getContactPhone());
        // The number of redeem codes picks the layout: 0 hides the container, 1 shows a single
        // code card, and 2 or more show a gallery with a count.
        int size = profile.getRedeemCodeList().size();
        if (size == 0) {
            mCodeContainer.setVisibility(View.GONE);
        } else if (size == 1) {
            mCodeContainer.setVisibility(View.VISIBLE);
            // The card is inflated with attachToRoot false and added by hand only once; later
            // renders just update its image and text.
            if (singleCodeView == null) {
                singleCodeView = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_consume_code, mCodeContainer, false);
                mCodeContainer.addView(singleCodeView);
            }
            RedeemCode redeemCode = profile.getRedeemCodeList().get(0);
            ((SimpleDraweeView) singleCodeView.findViewById(R.id.image_view)).setImageURI(Uri.parse(redeemCode.getImageUrl()));
            ((TextView) singleCodeView.findViewById(R.id.title_view)).setText(redeemCode.getTitle());
            ((TextView) singleCodeView.findViewById(R.id.consume_code_view)).setText(PriceFormatter.formatRedeemCode(redeemCode.getRedeemCode()));
        } else if (size >= 2) {
            mCodeContainer.setVisibility(View.VISIBLE);
            if (multipleCodeView == null) {
                multipleCodeView = (RelativeLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_multiple_consume_code, mCodeContainer, false);
                mCodeContainer.addView(multipleCodeView);
            }
            MEGalleryView mMEGalleryView = multipleCodeView.findViewById(R.id.consume_code_image_view);
            String[] urls = new String[size];
            // Each code adds one image URL, in list order. With 3 codes, urls has 3 entries and
            // the count view reads " 3 ".
            for (int i = 0; i < size; i++) urls[i] = profile.getRedeemCodeList().get(i).getImageUrl();
            mMEGalleryView.addImages(urls);
            ((TextView) multipleCodeView.findViewById(R.id.count_view)).setText(String.format(" %d ", size));
        }
    }
}
