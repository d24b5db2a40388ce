/*
 * Declares the child components the application graph can open. Each plus overload takes the
 * module that carries that screen's or flow's inputs and returns a component that shares the
 * application-level providers.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.account.AccountModule;
import com.lorrara.cheers.android.account.SignInModule;
import com.lorrara.cheers.android.deals.DealsModule;
import com.lorrara.cheers.android.orders.OrdersModule;
import com.lorrara.cheers.android.topicdetail.TopicDetailModule;

public interface ApplicationComponent {
    com.lorrara.cheers.android.account.AccountComponent plus(AccountModule module);
    com.lorrara.cheers.android.account.SignInComponent plus(SignInModule module);
    /**
     * Takes no module argument, so the returned component is built from this graph alone.
     */
    com.lorrara.cheers.android.account.RedeemCodeComponent plus();
    com.lorrara.cheers.android.deals.DealsComponent plus(DealsModule module);
    com.lorrara.cheers.android.orders.OrdersComponent plus(OrdersModule module);
    com.lorrara.cheers.android.topicdetail.TopicDetailComponent plus(TopicDetailModule module);
    DealTransactionComponent plus(DealModule module);
    OrderComponent plus(OrderModule module);
}
