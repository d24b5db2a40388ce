/*
 * Checks that RedeemCodeActivity lists the codes it is started with. Two paid orders are seeded on
 * the StubServer, the profile's code list is fetched directly through TruffleApi and passed in
 * through startActivity. The RecyclerView must then show one card per code with its title and
 * grouped digits, followed by an end footer.
 */
package com.lorrara.cheers.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.RedeemCode;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RedeemCodeActivityTest {

    private static final String PHONE = SignInActivityTest.PHONE;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    @Test
    public void theCodesPassedInShowAsCardsWithTheEndFooter() {
        AccountSession session = Host.signIn(server, PHONE);
        Host.paidOrder(session, "d101", "d101-o3", "cp4");
        Host.paidOrder(session, "d101", "d101-o1", "cp1");
        // Fetching the profile with blocking gives the same code list the account screen passes
        // on.
        ArrayList<RedeemCode> codes = TruffleApi.fetchProfile(session).toBlocking().value().getRedeemCodeList();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RedeemCodeActivity.startActivity(caller, codes);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class, intent).setup().get();
        // Gives the RecyclerView time to lay out, so view holders exist for positions 0 to 2.
        Host.idleFor(100);

        RecyclerView list = activity.mConsumeCodeListView;
        // Two codes plus one footer row make three items.
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View card = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(codes.get(i).getTitle(), ((TextView) card.findViewById(R.id.title_view)).getText().toString());
            String shown = ((TextView) card.findViewById(R.id.consume_code_view)).getText().toString();
            // The code is shown in groups of four digits separated by spaces, so removing the
            // spaces gives the raw twelve-digit code back.
            assertEquals(codes.get(i).getRedeemCode(), shown.replace(" ", ""));
            assertTrue(shown, shown.matches("\\d{4} \\d{4} \\d{4}"));
        }
        View footer = list.findViewHolderForAdapterPosition(2).itemView;
        // The list is complete, so the footer shows its end marker and hides the loading view.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.page_end).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.page_loading).getVisibility());
    }
}
