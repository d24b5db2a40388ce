/*
 * Checks that launching the app with a signed-in session replaces that session's access and
 * refresh tokens. The test signs in against the stub server and keeps the old tokens. It then
 * launches the app, expects DealsActivity, and waits until the refresh token changes. Finally it
 * checks that a fresh AccountSession over the "ns_account" preference store reads the same new
 * tokens, and that the server now rejects the old refresh token with business code "100006".
 */
package com.lorrara.cheers.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorrara.api.MEBusinessException;
import com.lorrara.base.PreferenceStoreBuilder;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.deals.DealsActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DealsActivity, the launcher, refreshes a signed-in session's tokens when it starts. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshAtStartTest {

    /**
     * The same number the sign-in test uses; it is checked at the end to show the refresh keeps
     * the session's account.
     */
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
    public void theStartReplacesTheSessionsTokens() throws Exception {
        // The old tokens are captured before the launch, so the later comparisons see the values
        // from before the start.
        final AccountSession session = Host.signIn(server, PHONE);
        final String access = session.getAccessToken();
        final String refresh = session.getRefreshToken();

        assertEquals(DealsActivity.class, Host.launch().get().getClass());
        // The refresh runs after the launch, so the test polls for it; assertTrue fails if
        // idleUntil gives up before the refresh token differs from the captured one.
        assertTrue(Host.idleUntil(() -> !refresh.equals(session.getRefreshToken())));
        assertNotEquals(access, session.getAccessToken());
        assertEquals(PHONE, session.getPhoneNumber());

        // The new tokens are stored, and the server took back the old refresh token.
        AccountSession stored = new AccountSession(new PreferenceStoreBuilder(RuntimeEnvironment.getApplication())
                .setNameSpace("ns_account").setMode(Context.MODE_PRIVATE).build());
        // A second AccountSession built over the same namespace and mode reads what was written to
        // preferences, so these checks show the new tokens were persisted and not only held in
        // memory.
        assertEquals(session.getAccessToken(), stored.getAccessToken());
        assertEquals(session.getRefreshToken(), stored.getRefreshToken());
        try {
            // toBlocking().value() runs the call synchronously and rethrows its error as a
            // RuntimeException. The AssertionError raised when the call succeeds is not a
            // RuntimeException, so the catch below does not swallow it.
            TruffleApi.refreshToken(refresh).toBlocking().value();
            throw new AssertionError("the old refresh token still works");
        } catch (RuntimeException e) {
            // If the cause is not an MEBusinessException the cast throws, which also fails the
            // test.
            assertEquals("100006", ((MEBusinessException) e.getCause()).code);
        }
    }
}
