/*
 * Robolectric tests that drive TopicDetailActivity against a StubServer from Host. Each test
 * fetches a topic as the home feed lists it and launches the activity from a plain caller through
 * the activity's own static starter. It then waits until the adapter has rows and the loading view
 * is hidden. Helpers read the adapter's row types, scroll the RecyclerView to a row to get its
 * holder, and tap or poll the coupon card's status text. Server state lasts for a whole test, so
 * signing in or claiming a coupon early on changes what later opens show.
 */
package com.lorrara.cheers.android.topicdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.account.SignInActivity;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    private static final String PHONE = "13800138000";
    /**
     * Adapter position of the coupon card: in t1's row list, position 3 holds the type 6 card.
     */
    private static final int COUPON_ROW = 3;

    private StubServer server;
    private Activity caller;
    private TopicDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // A server is started before every test and stopped in tearDown; sessions and claims made
        // during a test stay on it until then.
        server = Host.startServer();
        // The caller only launches TopicDetailActivity through its static starter, so the intent
        // that starter builds can be captured from the caller's shadow.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    /** The topic as the home feed hands it over: an entry of its city's mixedList page. */
    private static DealTopic feedTopic(String cityId, String topicId) {
        // Asks for one page of 50 entries with a null session and matches by uniqueId, so a topic
        // past the first 50 is not found. Each call converts a new DealTopic, so a test may mutate
        // the result without affecting the next fetch.
        for (JSONObject entry : TruffleApi.mixedList(null, 50, cityId).toBlocking().value().getList()) {
            if (topicId.equals(entry.getString("uniqueId"))) {
                return JSON.toJavaObject(entry, DealTopic.class);
            }
        }
        // Failing here keeps a null topic from reaching open().
        throw new AssertionError("no topic " + topicId);
    }

    /**
     * Builds the activity from the intent the real starter wrote, so it reads exactly those
     * extras; it overwrites the activity field, and later helpers act on the latest topic opened.
     */
    private void open(DealTopic topic) {
        TopicDetailActivity.startActivity(caller, topic);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        // idleUntil returns false if the condition never holds, which fails the test instead of
        // letting it go on with an empty list.
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows alone are not enough; the loading view must also be gone before the page
                // counts as settled.
                return activity.adapter.getItemCount() > 0 && !loading();
            }
        }));
    }

    private boolean loading() {
        return activity.findViewById(R.id.loading).getVisibility() == View.VISIBLE;
    }

    /**
     * RecyclerView binds holders only for rows on screen, so the row is scrolled into view and the
     * looper run for 300 ms first; an unbound row gives null here.
     */
    private RecyclerView.ViewHolder holderAt(int position) {
        activity.mTopicContentView.scrollToPosition(position);
        Host.idleFor(300);
        return activity.mTopicContentView.findViewHolderForAdapterPosition(position);
    }

    private TextView couponStatus() {
        // Looks the holder up again on every call, because scrolling or rebinding can move the row
        // to another holder.
        return ((CouponViewHolder) holderAt(COUPON_ROW)).status;
    }

    private void tapCoupon() {
        Host.tap(couponStatus());
    }

    /**
     * text is a string resource id; contentEquals compares it with the CharSequence from getText,
     * and the wait also needs loading to have ended so any request has finished.
     */
    private void waitForCouponStatus(final int text) {
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading() && activity.getString(text).contentEquals(couponStatus().getText());
            }
        }));
    }

    private TopicDetailItem item(int position) {
        // Position counts every row, with the hero at 0.
        return Host.adapterData(activity.adapter).get(position);
    }

    /**
     * One view type per adapter position, so a test can compare the whole row layout with an
     * expected list.
     */
    private List<Integer> rowTypes() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            types.add(activity.adapter.getItemViewType(i));
        }
        return types;
    }

    // ---- open a topic

    @Test
    public void opensATopicWithHeroTextsCouponDealsAndFooter() throws Exception {
        DealTopic topic = feedTopic("110000", "t1");
        open(topic);

        // t1's layout: hero type 1 at position 0, coupon card type 6 at COUPON_ROW, eight type 4
        // deal rows from position 5 on, and the type 5 footer last at position 13.
        assertEquals(Arrays.asList(1, 2, 3, 6, 3, 4, 4, 4, 4, 4, 4, 4, 4, 5), rowTypes());
        HeroItem hero = (HeroItem) item(0).content;
        assertEquals(topic.getHeroPicUrl(), hero.heroPicUri.toString());
        assertEquals(topic.getHeroPicCoverUrl(), hero.heroCoverUri.toString());
        assertTrue(holderAt(0) instanceof ImageViewHolder);
        List<String> texts = Host.visibleTexts(activity.mTopicContentView);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("春日尝鲜季",
                "精选京城8家新派餐厅，领券立减20元。", "专享优惠券", "20", "春日尝鲜立减券", "领取")));

        // Position 5 is the first deal row, so it shows the deal of the first DealTopicItem.
        NormalViewHolder deal = (NormalViewHolder) holderAt(5);
        assertEquals(topic.getDealTopicItemList().get(0).getDeal().getName(), deal.titleView.getText().toString());
        FooterViewHolder footer = (FooterViewHolder) holderAt(13);
        // With every deal loaded, the footer shows its end marker and hides the progress.
        assertEquals(View.VISIBLE, footer.end.getVisibility());
        assertEquals(View.GONE, footer.progress.getVisibility());
    }

    @Test
    public void toolbarShowsTheTitleSharesTheTopicAndGoesBack() {
        DealTopic topic = feedTopic("110000", "t1");
        open(topic);
        assertEquals("专题详情", ((TextView) activity.findViewById(R.id.title_view)).getText().toString());

        // The share button sends ACTION_SEND inside a chooser; the text is the share text and url
        // joined by one space.
        activity.findViewById(R.id.right_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(topic.getShareOption().getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(topic.getShareOption().getText() + " " + topic.getShareOption().getUrl(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        View back = activity.findViewById(R.id.back_button);
        assertEquals(View.VISIBLE, back.getVisibility());
        Host.tap(back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTopicWithoutACouponOrWithAnUnusableOneHasNoCouponSection() {
        // Both cases leave no type 6 card, only the hero, the rows before the deals, five deals
        // and the footer.
        DealTopic none = feedTopic("110000", "t2");
        none.setTopicCoupon(null);
        open(none);
        assertEquals(Arrays.asList(1, 2, 3, 4, 4, 4, 4, 4, 5), rowTypes());

        // Fetched again because the first copy was mutated; feedTopic hands out a new object each
        // time.
        DealTopic unusable = feedTopic("110000", "t2");
        unusable.getTopicCoupon().setStatus(2);
        open(unusable);
        assertEquals(Arrays.asList(1, 2, 3, 4, 4, 4, 4, 4, 5), rowTypes());
    }

    // ---- signed in, the card's state comes from showCoupon

    @Test
    public void signedInTheCardShowsTheCallersStateFromShowCoupon() {
        AccountSession session = Host.signIn(server, PHONE);
        TruffleApi.applyCoupon(session, "cp1").toBlocking().value();

        // The coupon was claimed straight through the API, yet the feed still reports status 0, so
        // the claimed text on the card can only come from the signed-in showCoupon call.
        open(feedTopic("110000", "t1"));
        assertEquals(0, feedTopic("110000", "t1").getTopicCoupon().getStatus());
        waitForCouponStatus(R.string.topic_coupon_gotten);
        // A claimed card is not clickable; tapping it starts no request and shows no toast.
        assertFalse(couponStatus().isClickable());
        tapCoupon();
        assertFalse(loading());
        assertNull(Host.toast(activity));

        // t3's coupon shows the overdue text, and a tap neither loads nor opens any screen.
        open(feedTopic("110000", "t3"));
        waitForCouponStatus(R.string.topic_coupon_overdue);
        assertFalse(couponStatus().isClickable());
        tapCoupon();
        assertFalse(loading());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // t2's coupon is still unclaimed for this user, so its card stays clickable and enabled.
        open(feedTopic("110000", "t2"));
        waitForCouponStatus(R.string.topic_coupon_get);
        assertTrue(couponStatus().isClickable());
        assertTrue(couponStatus().isEnabled());
    }

    @Test
    public void aFailedShowCouponShowsTheTopicsOwnCouponAndEnablesTheCard() {
        AccountSession session = Host.signIn(server, PHONE);
        TruffleApi.applyCoupon(session, "cp1").toBlocking().value();
        // The next single request to dealTopic/coupon fails, so the card falls back to the feed
        // topic's own status 0, stays enabled, and the loading view is still hidden.
        server.failNext("dealTopic/coupon", 1);

        open(feedTopic("110000", "t1"));
        waitForCouponStatus(R.string.topic_coupon_get);
        assertTrue(couponStatus().isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    // ---- claim

    @Test
    public void claimingShowsClaimedAndASuccessToastAndOrdersCanUseTheCoupon() {
        AccountSession session = Host.signIn(server, PHONE);
        open(feedTopic("110000", "t2"));
        waitForCouponStatus(R.string.topic_coupon_get);

        tapCoupon();
        waitForCouponStatus(R.string.topic_coupon_gotten);
        assertEquals("领取成功", Host.toast(activity));
        // The server then reports status 1 for t2's coupon to this session.
        assertEquals(1, TruffleApi.showCoupon(session, "t2").toBlocking().value().getStatus());

        // An order for deal d102 lists exactly cp2 among its coupons.
        Order order = Host.order(session, "d102", "d102-r1");
        List<String> usable = new ArrayList<>();
        for (Coupon coupon : order.getCoupons()) {
            usable.add(coupon.getUniqueId());
        }
        assertEquals(Collections.singletonList("cp2"), usable);
    }

    @Test
    public void aCouponTheCallerHoldsAlreadyShowsClaimedWithoutAToast() {
        AccountSession session = Host.signIn(server, PHONE);
        open(feedTopic("110000", "t1"));
        waitForCouponStatus(R.string.topic_coupon_get);
        // taken meanwhile, e.g. on another device
        TruffleApi.applyCoupon(session, "cp1").toBlocking().value();

        // The card still offers the claim; the claim finds the coupon already held, switches to
        // the claimed text with no success toast, and the card stays enabled.
        tapCoupon();
        waitForCouponStatus(R.string.topic_coupon_gotten);
        assertNull(Host.toast(activity));
        assertTrue(couponStatus().isEnabled());
    }

    @Test
    public void aClaimThatFailsShowsTheRetryHintAndLeavesTheCardClaimable() {
        Host.signIn(server, PHONE);
        open(feedTopic("110000", "t1"));
        waitForCouponStatus(R.string.topic_coupon_get);
        // Set after the page has loaded, so only the claim request fails.
        server.failNext("dealTopic/applyCoupon", 1);

        tapCoupon();
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both must hold, so the checks below see the card after the failed request has
                // finished.
                return Host.toast(activity) != null && !loading();
            }
        }));
        assertEquals(activity.getString(R.string.retry_hint), Host.toast(activity));
        assertEquals(activity.getString(R.string.topic_coupon_get), couponStatus().getText().toString());
        assertTrue(couponStatus().isEnabled());
    }

    // ---- signed out

    @Test
    public void signedOutTheTapSignsInForAResultAndThenClaims() {
        open(feedTopic("110000", "t1"));
        // Signed out, the get text is read right after open without waiting.
        assertEquals(activity.getString(R.string.topic_coupon_get), couponStatus().getText().toString());

        tapCoupon();
        // A signed-out tap opens SignInActivity for a result, with key_tag naming this screen.
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signInScreen.intent.getComponent().getClassName());
        assertEquals("TopicDetailActivity", signInScreen.intent.getStringExtra("key_tag"));

        // The session exists before RESULT_OK arrives, so the result handler finds it and goes on
        // with the claim.
        Host.signIn(server, PHONE);
        shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_OK, null);
        waitForCouponStatus(R.string.topic_coupon_gotten);
        assertEquals("领取成功", Host.toast(activity));
        assertEquals(1, TruffleApi.showCoupon(activity.accountManager, "t1").toBlocking().value().getStatus());
    }

    @Test
    public void aClaimAfterSignInThatTheServerRefusesShowsItsMessage() {
        // t3's coupon is overdue, so the claim sent after sign-in is refused.
        open(feedTopic("110000", "t3"));
        tapCoupon();
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();

        Host.signIn(server, PHONE);
        shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_OK, null);
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.toast(activity) != null && !loading();
            }
        }));
        // The toast carries the refusal text with its code, and the card stays claimable.
        assertEquals("请求失败（800004）", Host.toast(activity));
        assertTrue(couponStatus().isEnabled());
    }

    @Test
    public void aCancelledSignInClaimsNothing() {
        open(feedTopic("110000", "t1"));
        tapCoupon();
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();

        // RESULT_CANCELED: idling 500 ms gives any request time to start before checking that none
        // did.
        shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_CANCELED, null);
        Host.idleFor(500);
        assertFalse(loading());
        assertNull(Host.toast(activity));
        assertEquals(activity.getString(R.string.topic_coupon_get), couponStatus().getText().toString());
    }

    // ---- deals

    @Test
    public void tappingADealOpensItsDealDetail() {
        DealTopic topic = feedTopic("110000", "t1");
        open(topic);

        // Position 6 is the second deal row, so the detail screen must show the name of deal item
        // 1.
        NormalViewHolder deal = (NormalViewHolder) holderAt(6);
        deal.containerView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The application holds a deal transaction component when DealDetailActivity is started.
        assertNotNull(TruffleApplication.from(activity).getDealTransactionComponent());
        final Activity screen = Robolectric.buildActivity(DealDetailActivity.class, detail).setup().get();
        final String name = topic.getDealTopicItemList().get(1).getDeal().getName();
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.visibleTexts(screen.getWindow().getDecorView()).contains(name);
            }
        }));
    }
}
