/*
 * Robolectric tests of DealDetailActivity against the stub server. setUp fetches deal d101 from
 * the first city's feed. open() then puts that deal into the application's deal transaction, runs
 * the start helper from a plain source activity, and builds the detail activity from the intent
 * the helper fires. It waits until the seven rows are laid out. The helpers reach rows by adapter
 * position, as the tests use them: 1 title and highlights, 2 vendor, 3 pictures, 4 set menu, 5
 * notice. Tests tap views and inspect the intents, dialogs, permission requests and map camera
 * that follow. tearDown restores the default locale, which one test changes, and stops the server.
 */
package com.lorrara.cheers.android.dealdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.common.gallery.GalleryActivity;
import com.lorrara.cheers.android.common.view.CirclePageIndicator;
import com.lorrara.cheers.android.preorder.PreOrderActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.host.HostGl;
import com.lorrara.cheers.stubserver.StubServer;
import com.tencent.tencentmap.mapsdk.maps.engine.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.engine.MapSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The deal detail opened as the app opens it: a Deal of the replacement server's feed goes into
 * the application's deal transaction, then DealDetailActivity starts from its startActivity
 * helper's intent. The screen is tall enough to show every row at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class DealDetailActivityTest {

    private StubServer server;
    private TruffleApplication application;
    private Deal deal;
    private ActivityController<DealDetailActivity> controller;
    private DealDetailActivity activity;
    /**
     * Captured when the test instance is built, before any test body runs, so tearDown can undo
     * Locale.setDefault.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        application = TruffleApplication.from(RuntimeEnvironment.getApplication());
        // Every test starts from d101 unless it reassigns deal before calling open.
        deal = deal("d101");
    }

    /** The deal of the first city's feed with this id. */
    private static Deal deal(String id) {
        // Only the first page of 20 items for city "110000" is searched, so a deal outside that
        // page fails with the AssertionError below.
        for (JSONObject json : TruffleApi.mixedList(null, 20, "110000").toBlocking().value().getList()) {
            if (id.equals(json.getString("uniqueId"))) {
                // The feed item's JSON is converted into a Deal; items whose uniqueId does not
                // match are skipped, including non-deal items of the mixed feed.
                return JSON.toJavaObject(json, Deal.class);
            }
        }
        throw new AssertionError("no deal " + id);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        Host.stopServer(server);
    }

    /** Starts the detail from the intent the helper sends, with the transaction made first. */
    private void open(boolean fromOrder) {
        // A throwaway activity stands in for the caller, so its shadow records the intent the
        // helper sends.
        Activity source = Robolectric.buildActivity(Activity.class).setup().get();
        // The transaction is created from the current deal before the helper runs; the map test
        // later checks it is cleared when the screen finishes.
        application.createDealTransactionComponent(deal);
        if (fromOrder) {
            DealDetailActivity.startActivityFromOrder(source);
        } else {
            DealDetailActivity.startActivity(source);
        }
        Intent intent = shadowOf(source).getNextStartedActivity();
        // setup() drives the activity through create, start and resume, like a real launch from
        // that intent.
        controller = Robolectric.buildActivity(DealDetailActivity.class, intent).setup();
        activity = controller.get();
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Seven children means every row is bound; the tall screen qualifier on the class
                // is what lets all of them lay out at once.
                return activity.mDetailView.getChildCount() == 7;
            }
        }));
    }

    private View row(int type) {
        RecyclerView list = activity.mDetailView;
        // The parameter is an adapter position; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out, and that would throw here.
        return list.findViewHolderForAdapterPosition(type).itemView;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    private ViewPager pictures() {
        return (ViewPager) row(3).findViewById(R.id.gallery_view);
    }

    private View pictureAt(ViewPager pager, int position) {
        // ViewPager children are not kept in page order, so the page is found by its Integer tag
        // instead of its child index; a child with a null tag never matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private View menuRow(int index) {
        return ((LinearLayout) row(4).findViewById(R.id.container)).getChildAt(index);
    }

    private void grantLocation() {
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not deliver permission results, so the grant is made on the shadow and
        // the callback is invoked by hand with request code 1, the code the detail uses for
        // location.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** Sizes the map's surface as its GL thread would, then checks the engine centres the vendor. */
    private void assertMapCentredOnTheVendor() {
        MapSurfaceView view = (MapSurfaceView) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment).getView();
        // Drives the surface at 720 by 1280, so 360, 640 below is the exact screen centre.
        new HostGl(720, 1280).start(view);
        GeoPoint centre = view.getCamera().fromScreenLocation(360, 640);
        // The engine point holds degrees times 1E6, so for example a latitude of 39.927346 is
        // compared with 39927346, give or take 30.
        assertEquals(deal.getVendor().getLatitude() * 1E6, centre.getPointX(), 30);
        assertEquals(deal.getVendor().getLongitude() * 1E6, centre.getPointY(), 30);
    }

    /** The item of the shown section at position. */
    private Object sectionItem(int position) {
        // Reads the model item the adapter holds at that section, not its view, so values such as
        // URIs can be checked directly.
        return Host.adapterData(activity.adapter).get(position).item;
    }

    /** Records the circles drawn on it. */
    private static final class CircleCanvas extends Canvas {
        float x;
        float y;
        float radius;

        @Override
        public void drawCircle(float cx, float cy, float r, Paint paint) {
            x = cx;
            y = cy;
            radius = r;
        }
    }

    @Test
    public void aDealOfTheFeedShowsItsRows() throws Exception {
        // A comma-decimal locale must not change the map's centre.
        Locale.setDefault(Locale.GERMANY);
        open(false);
        assertEquals(activity.getString(R.string.deal_detail), activity.getTitle());

        // Section 0 is the header image, built from the stub server's base URL plus the deal's
        // image path.
        assertEquals(server.url() + "/img/d101.png", ((DealDetailImageItem) sectionItem(0)).imageUri.toString());
        assertEquals("蜀香川菜小馆 2人套餐", text(row(1), R.id.title_view));
        // The highlights are shown as bullet lines, each ending in a newline, including the last.
        assertEquals("• 招牌回锅肉\n• 安静包间环境\n", text(row(1), R.id.recycler_view));

        View vendor = row(2);
        assertEquals("蜀香川菜小馆", text(vendor, R.id.name_view));
        assertEquals(3.5f, ((RatingBar) vendor.findViewById(R.id.rating)).getRating(), 0f);
        String mapUrl = ((VendorDetailItem) sectionItem(2)).mapUri.toString();
        // The static map URL must keep dot decimals under the German locale set above; a comma
        // would break the centre parameter.
        assertTrue(mapUrl, mapUrl.startsWith("http://apis.map.qq.com/ws/staticmap/v2/?center=39.927346,116.432794&"));
        assertEquals("北京市朝阳区建国路39号", text(vendor, R.id.location_view));
        assertEquals("010-61441955", text(vendor, R.id.tel_view));
        assertEquals("2-4人", text(vendor, R.id.intro_view));

        assertEquals(3, pictures().getAdapter().getCount());

        LinearLayout menu = (LinearLayout) row(4).findViewById(R.id.container);
        assertEquals(2, menu.getChildCount());
        assertEquals("2人套餐", text(menu.getChildAt(0), R.id.name_view));
        assertEquals("共3道菜", text(menu.getChildAt(0), R.id.description_view));
        assertEquals("2人豪华套餐", text(menu.getChildAt(1), R.id.name_view));
        // Every set-menu row but the last shows a divider, so with two rows only the first one
        // does.
        assertEquals(View.VISIBLE, menu.getChildAt(0).findViewById(R.id.divider).getVisibility());
        assertEquals(View.GONE, menu.getChildAt(1).findViewById(R.id.divider).getVisibility());

        assertTrue(text(row(5), R.id.notice_view).startsWith("请提前一天预约\n"));
        assertEquals(activity.getString(R.string.pre_order), activity.mSubmit.getText().toString());
        assertEquals(View.VISIBLE, activity.mToolbar.getVisibility());
    }

    @Test
    public void fromAnOrderNeitherBarShows() {
        open(true);
        // Opened from an order, the toolbar is hidden, and the set-menu dialog opened below hides
        // its action bar too.
        assertEquals(View.GONE, activity.mToolbar.getVisibility());
        Host.tap(menuRow(0));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(View.GONE, menu.findViewById(R.id.action_bar).getVisibility());
    }

    @Test
    public void moreOpensTheHighlights() {
        open(false);
        Host.tap(row(1).findViewById(R.id.more_view));
        Intent intent = nextStarted(activity);
        assertEquals(HighlightActivity.class.getName(), intent.getComponent().getClassName());

        HighlightActivity highlights = Robolectric.buildActivity(HighlightActivity.class, intent).setup().get();
        // Lets the highlight list bind before its children are counted: the deal title first, then
        // one row per highlight.
        Host.idleFor(100);
        RecyclerView list = highlights.mHighlightView;
        assertEquals(3, list.getChildCount());
        assertEquals("蜀香川菜小馆 2人套餐", text(list.getChildAt(0), R.id.title_view));
        assertEquals("招牌回锅肉", text(list.getChildAt(1), R.id.title_view));
        assertEquals("主厨每日现做，选用当季食材。", text(list.getChildAt(1), R.id.content_view));
        assertEquals("安静包间环境", text(list.getChildAt(2), R.id.title_view));
    }

    @Test
    public void aPictureOpensTheGalleryThere() {
        open(false);
        ViewPager pager = pictures();
        CirclePageIndicator dots = (CirclePageIndicator) row(3).findViewById(R.id.indicator_view);
        pager.setCurrentItem(1);
        // The indicator follows the pager as soon as the page changes.
        assertEquals(1, dots.getCurrentPosition());

        Host.tap(pictureAt(pager, 1));
        Intent intent = nextStarted(activity);
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // The gallery receives every picture URL, not just the tapped one, and opens at the tapped
        // index.
        assertEquals(3, intent.getStringArrayListExtra("urls").size());
        assertEquals(server.url() + "/img/d101-p2.png", intent.getStringArrayListExtra("urls").get(1));

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        ViewPager galleryPager = (ViewPager) gallery.findViewById(R.id.gallery_view);
        CirclePageIndicator galleryDots = (CirclePageIndicator) gallery.findViewById(R.id.indicator_view);
        assertEquals(1, galleryPager.getCurrentItem());
        assertEquals(1, galleryDots.getCurrentPosition());
        galleryPager.setCurrentItem(2);
        assertEquals(2, galleryDots.getCurrentPosition());

        Host.idleFor(500);
        for (int i = 0; i < galleryPager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) galleryPager.getChildAt(i);
            // In the gallery the index tag sits on each page's first child, while the click is
            // sent to the page itself.
            if (Integer.valueOf(2).equals(page.getChildAt(0).getTag())) {
                page.performClick();
            }
        }
        // The gallery does not finish on the click itself; the check after the wait shows it
        // finishes after a delay.
        assertFalse(gallery.isFinishing());
        Host.idleFor(500);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aRequiredItemOpensTheSetMenuAtItsPage() {
        open(false);
        Host.tap(menuRow(1));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ViewPager pages = (ViewPager) menu.findViewById(R.id.content_view);
        CirclePageIndicator dots = (CirclePageIndicator) menu.findViewById(R.id.indicator_view);
        assertEquals(2, pages.getAdapter().getCount());
        // Tapping the second menu row opens the dialog at page 1, and its indicator shows that
        // same page.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(1, dots.getCurrentPosition());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.action_bar).getVisibility());

        pages.setCurrentItem(0);
        assertEquals(0, dots.getCurrentPosition());
        Host.tap(menu.findViewById(R.id.submit));
        Intent intent = nextStarted(activity);
        assertEquals(PreOrderActivity.class.getName(), intent.getComponent().getClassName());
        // key_index carries the dialog's current page, here 0 after paging back, not the row that
        // was tapped; -1 is the default that would mean the extra is missing.
        assertEquals(0, intent.getIntExtra("key_index", -1));
        assertFalse(menu.isShowing());
    }

    @Test
    public void theVendorCanBeCalledAndTheDealShared() {
        open(false);
        Host.tap(row(2).findViewById(R.id.tel_view));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 0 is the call permission; the grant is again fed into the callback by hand.
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel URI exactly as shown, dash included.
        assertEquals("tel:010-61441955", call.getDataString());

        Host.tap(activity.findViewById(R.id.right_button));
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("蜀香川菜小馆", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text joins the menu name, the per-person price and the deal's share link on
        // the stub server.
        assertEquals("2人套餐，人均58元，一起去吃吧！ " + server.url() + "/share/d101",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theMapOpensAtTheVendorAndBackLeavesInTwoSteps() {
        open(false);
        grantLocation();
        assertMapCentredOnTheVendor();

        Host.tap(row(2).findViewById(R.id.map_image_view));
        Host.idleFor(400);
        assertEquals(activity.getString(R.string.location_title), activity.getTitle());
        assertEquals(View.VISIBLE, activity.mMapContainer.getVisibility());
        assertEquals(View.GONE, activity.mDetailView.getVisibility());

        // The first back press only closes the map, restoring the detail list, its title and the
        // toolbar.
        activity.onBackPressed();
        Host.idleFor(400);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.deal_detail), activity.getTitle());
        assertEquals(View.GONE, activity.mMapContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mDetailView.getVisibility());
        assertEquals(View.VISIBLE, activity.mToolbar.getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The second back press finishes the screen and drops the deal transaction from the
        // application.
        assertNull(application.getDealTransactionComponent());
    }

    @Test
    public void withLocationGrantedEveryDealMapInOneRunIsSetAtOnceOnItsOwnVendor() {
        // Granted before any screen opens, so no screen should ask; the loop then opens a second
        // deal in the same run, and its map must centre on its own vendor instead of the first
        // one.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (String id : new String[]{"d101", "d102"}) {
            deal = deal(id);
            open(false);
            assertNull(shadowOf(activity).getLastRequestedPermission());
            assertMapCentredOnTheVendor();
        }
    }

    @Test
    public void submitOpensThePreOrder() {
        open(false);
        Host.tap(activity.mSubmit);
        Intent intent = nextStarted(activity);
        assertEquals(PreOrderActivity.class.getName(), intent.getComponent().getClassName());
        // Submitting from the bar sends no key_index, which is how the pre-order screen can tell
        // it apart from a set-menu submit.
        assertFalse(intent.hasExtra("key_index"));
    }

    @Test
    public void theRevealStartsOverTheMapImage() {
        open(false);
        grantLocation();
        View image = row(2).findViewById(R.id.map_image_view);
        CircleCanvas canvas = new CircleCanvas();
        // With frames held back, the ripple keeps the circle the reveal starts from.
        ShadowChoreographer.setPaused(true);
        try {
            image.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            activity.mRippleView.draw(canvas);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        int[] at = new int[2];
        image.getLocationInWindow(at);
        Host.idleFor(400);
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // The expected centre is moved into the ripple's coordinates: the window y, less the
        // status bar height, less 60dp converted to pixels and cut to an int as the code does.
        float top = at[1] - statusBar - (int) DisplayUtils.dip2px(activity, 60);
        assertEquals(at[0] + image.getWidth() / 2f, canvas.x, 0.5f);
        assertEquals(top + image.getHeight() / 2f, canvas.y, 0.5f);
        // The reveal starts as a circle as wide as the map image, so its radius is half the image
        // width; the checks allow half a pixel either way.
        assertEquals(image.getWidth() / 2f, canvas.radius, 0.5f);
    }

    @Test
    public void aClosedScreenNoLongerAnswersItsRows() {
        open(false);
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        View tel = row(2).findViewById(R.id.tel_view);
        // Empties the shadow's queue of started intents, so the null check below can only see an
        // intent started after the destroy.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops the location request
        }
        // Destroyed with the call permission already granted, so the only thing that can keep the
        // call from starting is the closed screen.
        controller.pause().stop().destroy();
        Host.tap(tel);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutLocationTheMapStaysShutAndBackLeavesAtOnce() {
        open(false);
        Host.tap(row(2).findViewById(R.id.map_image_view));
        Host.idleFor(400);
        // Without a grant, the map tap asks for location with code 1 and the map stays hidden, so
        // a single back press finishes the screen.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(activity.getString(R.string.deal_detail), activity.getTitle());
        assertEquals(View.GONE, activity.mMapContainer.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromAnOrderTheBarStaysHiddenWhenTheMapCloses() {
        open(true);
        grantLocation();
        Host.tap(row(2).findViewById(R.id.map_image_view));
        Host.idleFor(400);
        activity.onBackPressed();
        Host.idleFor(400);
        assertEquals(View.VISIBLE, activity.mDetailView.getVisibility());
        // The order mode's hidden toolbar stays hidden when the map closes, while the detail list
        // comes back.
        assertEquals(View.GONE, activity.mToolbar.getVisibility());
    }

    @Test
    public void theSetMenuOpensAgainAtAnotherItem() {
        open(false);
        Host.tap(menuRow(1));
        Dialog menu = ShadowDialog.getLatestDialog();
        // Back dismisses the dialog, and the next row tap shows that same instance again, now at
        // the new row's page.
        menu.onBackPressed();
        Host.tap(menuRow(0));
        assertSame(menu, ShadowDialog.getLatestDialog());
        assertTrue(menu.isShowing());
        assertEquals(0, ((ViewPager) menu.findViewById(R.id.content_view)).getCurrentItem());
        Host.tap(menu.findViewById(R.id.submit));
        assertEquals(0, nextStarted(activity).getIntExtra("key_index", -1));
    }
}
