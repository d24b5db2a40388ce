/*
 * Screen for one deal topic. It takes a serialized DealTopic from the launching intent, injects
 * the presenter, adapter, layout manager and account session through TopicDetailModule, and
 * attaches the list. It then asks the presenter for coupons when signed in, or renders without
 * them otherwise. As the presenter's view, it passes items, toasts and coupon-button state to the
 * adapter. A sign-in started for a coupon comes back through onActivityResult and retries the
 * coupon through the adapter.
 */
package com.lorrara.cheers.android.topicdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.account.SignInActivity;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicDetailActivity extends BaseActivity implements TopicDetailView {

    @Bind(R.id.topic_content)
    RecyclerView mTopicContentView;

    TopicDetailPresenter presenter;
    LinearLayoutManager layoutManager;
    TopicDetailAdapter adapter;
    AccountSession accountManager;

    DealTopic topic;

    /**
     * The topic travels as a Serializable extra under "key_topic", which onCreate reads back with
     * the same key.
     */
    public static void startActivity(Activity from, DealTopic topic) {
        Bundle args = new Bundle();
        args.putSerializable("key_topic", topic);

        Intent intent = new Intent(from.getApplicationContext(), TopicDetailActivity.class);
        intent.putExtras(args);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        // Builds a topic-scoped component from the application component and injects this
        // activity's fields. The topic must already be set, because it is handed to
        // TopicDetailModule.
        TruffleApplication.from(getApplicationContext())
                .getApplicationComponent()
                .plus(new TopicDetailModule(this, topic))
                .inject(this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(getString(R.string.topic_detail));
        bindBackButtonClick();
        setRightButton(R.drawable.share, new ShareClickListener(this));
    }

    @Override
    public void gotoLoginIn() {
        // Request code 1 here is the value onActivityResult checks before retrying the coupon.
        SignInActivity.startActivityForResult(this, "TopicDetailActivity", 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful sign-in started by gotoLoginIn triggers applyCoupon; a cancelled
        // sign-in leaves the coupon untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            adapter.applyCoupon();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The topic is read before super.onCreate so it is already set if that call leads to
        // initView and the module construction.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                topic = (DealTopic) args.getSerializable("key_topic");
            }
        }

        super.onCreate(savedInstanceState);

        mTopicContentView.setLayoutManager(layoutManager);
        mTopicContentView.setAdapter(adapter);

        // A signed-in user gets the coupon request through the presenter. Otherwise the presenter
        // renders with no coupon data and false for its flag.
        if (accountManager.isLogin()) {
            presenter.showCoupon();
        } else {
            presenter.render(null, false);
        }

        MobclickAgent.onEvent(this, "open_topic", topic.getTitle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is destroyed after the base teardown, so it can release its work when the
        // screen goes away.
        presenter.destroy();
    }

    @Override
    public void toast(String text) {
        showToast(text);
    }

    @Override
    public void setCouponCardEnabled(boolean enable) {
        adapter.setCouponStatusViewEnabled(enable);
    }

    @Override
    public void showContent(List<TopicDetailItem> items, boolean couponChanged) {
        // The adapter gets the new list before any notify call, so the refreshed rows bind against
        // the new items.
        adapter.setDataSource(items);

        if (couponChanged) {
            // When only the coupon changed, only position 3 is refreshed, so the coupon row has to
            // sit at that index. Otherwise the whole list is refreshed.
            adapter.notifyItemChanged(3);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDealDetail(Deal deal) {
        TruffleApplication
                .from(getApplicationContext())
                .createDealTransactionComponent(deal);
        DealDetailActivity.startActivity(this);

        MobclickAgent.onEvent(this, "open_deal_detail_from_topic", deal.getShortName());
    }
}
