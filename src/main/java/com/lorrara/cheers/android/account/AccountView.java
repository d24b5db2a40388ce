/*
 * Screen operations used by the account presenter and its tap handlers: go to login or orders, and
 * show a profile.
 */
package com.lorrara.cheers.android.account;

import com.lorrara.cheers.android.common.StateView;
import com.lorrara.cheers.android.common.api.Profile;

public interface AccountView extends StateView {

    void gotoLogin();

    void gotoOrders();

    void render(Profile profile);

}
