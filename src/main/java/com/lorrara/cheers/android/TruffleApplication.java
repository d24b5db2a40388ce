/*
 * Application subclass that builds the root component in onCreate and keeps the current deal-flow
 * and order-flow components in mutable fields. Screens reach it through from(context), which casts
 * the application context. The create methods replace a flow component with a new one from the
 * root, and the finish methods set it to null. The getters return whatever is current, which is
 * null before a create or after a finish.
 */
package com.lorrara.cheers.android;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.Order;
import com.umeng.analytics.AnalyticsConfig;

public class TruffleApplication extends Application {
    private ApplicationComponent applicationComponent;
    private OrderComponent orderTransactionComponent;
    private DealTransactionComponent dealTransactionComponent;

    public static TruffleApplication from(Context context) {
        // Throws ClassCastException if the application context is not this class.
        return (TruffleApplication) context.getApplicationContext();
    }

    public void createDealTransactionComponent(Deal deal) {
        dealTransactionComponent =
                applicationComponent.plus(new DealModule(deal));
    }

    public void createOrderTransactionComponent(Order order) {
        orderTransactionComponent =
                applicationComponent.plus(new OrderModule(order));
    }

    public void refreshOrderTransaction(Order order) {
        // Builds a fresh OrderComponentImpl; children obtained earlier still hold the previous
        // Order.
        orderTransactionComponent =
                applicationComponent.plus(new OrderModule(order));
    }

    public void finishDealTransaction() {
        dealTransactionComponent = null;
    }

    public void finishOrderTransaction() {
        orderTransactionComponent = null;
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public DealTransactionComponent getDealTransactionComponent() {
        return dealTransactionComponent;
    }

    public OrderComponent getOrderTransactionComponent() {
        return orderTransactionComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(getApplicationContext());

        AnalyticsConfig.setAppkey(this, "YOUR_UMENG_APPKEY");
        AnalyticsConfig.setChannel("xiaomi");

        // Assigned at the end of onCreate, so getApplicationComponent and the create methods rely
        // on onCreate having run first.
        applicationComponent = ApplicationComponentImpl.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }
}
