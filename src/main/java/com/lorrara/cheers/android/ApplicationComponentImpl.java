/*
 * Root of the object graph: initialize builds the context, account-session and layout-manager
 * providers from the builder's ApplicationModule. Each plus call creates a child component that
 * keeps a reference to this instance and reads those package-visible provider fields. The context
 * and session providers are scoped, so every child shares one Context and one AccountSession. The
 * layout-manager provider is not scoped, so each get returns a new LinearLayoutManager. Children
 * are created fresh on every plus call and are not cached here.
 */
package com.lorrara.cheers.android;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.lorrara.cheers.android.account.AccountComponent;
import com.lorrara.cheers.android.account.AccountModule;
import com.lorrara.cheers.android.account.RedeemCodeComponent;
import com.lorrara.cheers.android.account.SignInComponent;
import com.lorrara.cheers.android.account.SignInModule;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.deals.DealsComponent;
import com.lorrara.cheers.android.deals.DealsModule;
import com.lorrara.cheers.android.orders.OrdersComponent;
import com.lorrara.cheers.android.orders.OrdersModule;
import com.lorrara.cheers.android.topicdetail.TopicDetailComponent;
import com.lorrara.cheers.android.topicdetail.TopicDetailModule;

import javax.inject.Provider;

import dagger.internal.ScopedProvider;

public final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Package-visible so child components in this package can pass these providers into their own
     * factories.
     */
    Provider<Context> contextProvider;
    Provider<AccountSession> storageProvider;
    Provider<LinearLayoutManager> layoutManagerProvider;

    public static ApplicationComponentBuilder builder() {
        return new ApplicationComponentBuilder();
    }

    ApplicationComponentImpl(ApplicationComponentBuilder builder) {
        assert builder != null;
        this.initialize(builder);
    }

    private void initialize(final ApplicationComponentBuilder builder) {
        this.contextProvider = ScopedProvider.create(ContextFactory.create(builder.appModule));
        // Must follow contextProvider, since the storage factory keeps the provider it is given;
        // reordering would hand it null.
        this.storageProvider = ScopedProvider.create(StorageFactory.create(builder.appModule, this.contextProvider));
        // Left unscoped, so each screen gets its own LinearLayoutManager; one instance can serve
        // only one RecyclerView at a time.
        this.layoutManagerProvider = LayoutManagerFactory.create(this.contextProvider);
    }

    @Override
    public AccountComponent plus(AccountModule module) {
        return new AccountComponentImpl(this, module);
    }

    @Override
    public SignInComponent plus(SignInModule module) {
        return new SignInActivityComponent(this, module);
    }

    @Override
    public RedeemCodeComponent plus() {
        return new RedeemCodeActivityComponent(this);
    }

    @Override
    public DealsComponent plus(DealsModule module) {
        return new DealsComponentImpl(this, module);
    }

    @Override
    public DealTransactionComponent plus(DealModule module) {
        return new DealTransactionComponentImpl(this, module);
    }

    @Override
    public OrdersComponent plus(OrdersModule module) {
        return new OrdersActivityComponent(this, module);
    }

    @Override
    public TopicDetailComponent plus(TopicDetailModule module) {
        return new TopicDetailActivityComponent(this, module);
    }

    @Override
    public OrderComponent plus(OrderModule module) {
        return new OrderComponentImpl(this, module);
    }
}
