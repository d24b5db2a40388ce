/*
 * Robolectric tests of DealsActivity, launched as the app's launcher against the stub server.
 * start() launches the app and waits for 21 adapter items, which are 20 feed items plus the
 * footer. It then waits until both the region dialog and the private city dialog exist. The tests
 * drive the feed through paging, pull to refresh, region filtering, and a city switch saved under
 * "current_city" that a later launch reloads. They also cover card taps, retry after a failed
 * load, the presenter's handling of answers without a list, and the state of city rows after their
 * slide-in.
 */
package com.lorrara.cheers.android.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.account.SignInActivity;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopicListWrapper;
import com.lorrara.cheers.android.common.api.MixedItem;
import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.lorrara.cheers.android.topicdetail.TopicDetailActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DealsActivityTest {

    private StubServer server;
    private DealsActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    private void start() throws Exception {
        activity = (DealsActivity) Host.launch().get();
        // 21 is the first page of 20 items plus the footer, which shownItems leaves out.
        waitForItems(21);
        // cityDialog is private, so it is read by reflection, while regionDialog is read directly.
        final Field cityDialog = DealsActivity.class.getDeclaredField("cityDialog");
        cityDialog.setAccessible(true);
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return activity.regionDialog != null && cityDialog.get(activity) != null;
            }
        }));
    }

    private void waitForItems(final int count) {
        // The count includes the footer; the current count goes into the failure message, so a
        // wrong page size shows up directly.
        assertTrue("items: " + activity.dealsAdapter.getItemCount(), Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.dealsAdapter.getItemCount() == count;
            }
        }));
    }

    /** The shown items, the footer left out. */
    private List<MixedItem> shownItems() {
        List<MixedItem> items = Host.adapterData(activity.dealsAdapter);
        // Before any data arrives the adapter data can be null, so an empty list keeps callers'
        // loops and size checks working.
        return items == null ? new ArrayList<MixedItem>() : items;
    }

    private List<String> shownIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (MixedItem item : shownItems()) {
            ids.add(item.getId());
        }
        return ids;
    }

    private View firstCard(String type) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.deals);
        // The list is laid out first so its children exist; rows without a container view, such as
        // the footer, are skipped.
        Host.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View container = list.getChildAt(i).findViewById(R.id.container_view);
            // A card's kind is read from the MixedItem stored as its container's tag, for example
            // "deal" or "dealTopic".
            if (container != null && ((MixedItem) container.getTag()).getType().equals(type)) {
                return container;
            }
        }
        throw new AssertionError("no " + type + " card");
    }

    private Dialog openRegionDialog() {
        // The back button on the feed opens the region dialog; the wait lets it show before the
        // latest dialog is taken.
        activity.findViewById(R.id.back_button).performClick();
        Host.idleFor(400);
        return ShadowDialog.getLatestDialog();
    }

    private void checkRegion(Dialog regionDialog, int position) {
        GridView grid = (GridView) regionDialog.findViewById(R.id.content_view);
        // The click is sent with no view and the position as the id; position 0 brings back the
        // whole feed, and 1 picks the first region.
        grid.performItemClick(null, position, position);
        Host.idleFor(400);
    }

    @Test
    public void splashGivesWayToTheFeedOfTheCurrentCity() throws Exception {
        start();
        assertEquals("t1", shownIds().get(0));
        assertEquals("d101", shownIds().get(1));
        assertEquals(20, shownIds().size());
        Host.idleFor(1200);
        assertEquals(View.GONE, activity.findViewById(R.id.splash_logo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertTrue(Host.visibleTexts(activity.findViewById(R.id.deals)).contains("人均 ¥58"));
    }

    @Test
    public void reachingTheFooterLoadsTheNextPageUntilTheEnd() throws Exception {
        start();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.deals);
        // Scrolling to the footer asks for the next page; 30 items means 29 feed items plus the
        // footer, with d126 the last item.
        list.scrollToPosition(activity.dealsAdapter.getItemCount() - 1);
        waitForItems(30);
        assertEquals("d126", shownIds().get(28));
        // Past the last page the server answers an error, which ends paging with the end marker.
        list.scrollToPosition(activity.dealsAdapter.getItemCount() - 1);
        assertTrue(Host.idleUntil(() -> activity.findViewById(R.id.page_end).isShown()));
        assertFalse(activity.findViewById(R.id.page_loading).isShown());
        // The failed page adds nothing, so the count stays at 30.
        assertEquals(30, activity.dealsAdapter.getItemCount());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        start();
        // Emptying the adapter first means the wait for 21 below can only pass after a reload.
        activity.dealsAdapter.clearData();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        // The refresh listener is private in SwipeRefreshLayout, so it is called by reflection
        // instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitForItems(21);
        assertEquals("t1", shownIds().get(0));
    }

    @Test
    public void aRegionFiltersTheFeedAndAllBringsItBack() throws Exception {
        start();
        Dialog regions = openRegionDialog();
        checkRegion(regions, 1);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Waits until the topic t1 is gone and more than the footer is shown, meaning the
                // filtered feed has arrived.
                return !shownIds().contains("t1") && activity.dealsAdapter.getItemCount() > 1;
            }
        }));
        // Pull to refresh is off while a region filter is applied; the title shows the region and
        // every item is a Deal, so topics are filtered out.
        assertFalse(refresh.isEnabled());
        assertEquals("朝阳区", ((android.widget.TextView) activity.findViewById(R.id.title_view)).getText().toString());
        for (MixedItem item : shownItems()) {
            assertTrue(item instanceof Deal);
        }

        checkRegion(openRegionDialog(), 0);
        waitForItems(21);
        assertEquals("t1", shownIds().get(0));
        assertTrue(refresh.isEnabled());
    }

    @Test
    public void switchingTheCityIsSavedAndReloadsAnUnfilteredFeed() throws Exception {
        start();
        final Dialog regions = openRegionDialog();
        checkRegion(regions, 1);
        // A region is picked first, so the city switch below must also clear it; the enabled
        // refresh checked after the switch shows it did.
        Host.idleFor(500);
        regions.show();
        Host.idleFor(400);
        regions.findViewById(R.id.right_text_button).performClick();
        Host.idleFor(1500);
        // After its entrance the dialog's close button shows: its picture is opaque, its view faded in.
        ImageView close = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.close_window_view);
        assertEquals(255, close.getImageAlpha());
        assertEquals(1f, close.getAlpha(), 0.001f);
        RecyclerView cities = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.content_city_list);
        // The city list is measured and laid out by hand at 1080 by 1920 so its rows exist to be
        // clicked.
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 1080, 1920);
        cities.getChildAt(1).performClick();
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shownIds().contains("t4");
            }
        }));
        assertTrue(shownIds().contains("d201"));
        // The chosen city's id is saved in the "current_city" preferences, which the next launch
        // reads.
        assertEquals("310000", activity.getSharedPreferences("current_city", 0).getString("city_uniqueid", null));
        assertTrue(((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isEnabled());

        DealsActivity again = (DealsActivity) Host.launch().get();
        activity = again;
        // The relaunch loads the saved city's feed, 7 items plus the footer, starting at t4.
        waitForItems(8);
        assertEquals("t4", shownIds().get(0));
    }

    @Test
    public void tappingCardsOpensTheirDetails() throws Exception {
        start();
        firstCard("deal").performClick();
        Intent deal = shadowOf(activity).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        firstCard("dealTopic").performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // Tapping the deal card also stored a deal transaction in the application.
        assertNotNull(((com.lorrara.cheers.android.TruffleApplication) activity.getApplication()).getDealTransactionComponent());
    }

    @Test
    public void theAccountButtonAsksASignedOutUserToSignIn() throws Exception {
        start();
        activity.findViewById(R.id.right_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() throws Exception {
        // Only the next mixedList request fails, so the retry can succeed.
        server.failNext("deal/mixedList", 1);
        activity = (DealsActivity) Host.launch().get();
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The retry button is looked up through Host.stateView and may not exist yet,
                // hence the null check.
                View retry = Host.stateView(activity, "retryButton");
                return retry != null && retry.getVisibility() == View.VISIBLE;
            }
        }));
        Host.stateView(activity, "retryButton").performClick();
        waitForItems(21);
        assertEquals(View.GONE, Host.stateView(activity, "retryButton").getVisibility());
    }

    @Test
    public void anAnswerWithoutAListShowsRetryInsteadOfCrashing() throws Exception {
        start();
        DealsPresenterImpl presenter = (DealsPresenterImpl) activity.presenter;
        // loading is set first, so the check after the call shows the success handler clears it
        // even when the answer has no list.
        presenter.loading = true;
        // Empty wrappers are pushed straight through the mappers and subscribers, with no network
        // involved.
        new RefreshSubscriber(presenter).onSuccess(new RefreshMapper(presenter).call(new DealTopicListWrapper()));
        assertFalse(presenter.loading);
        assertEquals(View.VISIBLE, Host.stateView(activity, "retryButton").getVisibility());
        presenter.loading = true;
        new LoadMoreSubscriber(presenter).onSuccess(new LoadMoreMapper(presenter).call(new DealTopicListWrapper()));
        assertFalse(presenter.loading);
        // After the empty load-more answer, lastItemId is expected to still be "t3".
        assertEquals("t3", presenter.lastItemId);
    }

    @Test
    public void cityRowsThatHaveSlidInStayInPlaceWhenBoundAgain() throws Exception {
        start();
        openRegionDialog().findViewById(R.id.right_text_button).performClick();
        // Waits long enough for the city list's entrance to finish before the rows are bound
        // again.
        Host.idleFor(2000);
        RecyclerView cities = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.content_city_list);
        // Binds the shown rows again, as scrolling a longer list back and forth does.
        cities.getAdapter().notifyDataSetChanged();
        cities.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 320, 470);
        // After being bound again, a row that already slid in keeps full alpha and no offset
        // instead of starting its animation over.
        assertEquals(1f, cities.getChildAt(1).getAlpha(), 0.001f);
        assertEquals(0f, cities.getChildAt(1).getTranslationY(), 0.001f);
    }
}
