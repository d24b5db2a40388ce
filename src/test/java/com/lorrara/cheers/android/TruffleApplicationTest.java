package com.lorrara.cheers.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TruffleApplicationTest {

    @Test
    public void theApplicationBuildsItsGraphAndTransactions() {
        TruffleApplication application = TruffleApplication.from(RuntimeEnvironment.getApplication());
        ApplicationComponent root = application.getApplicationComponent();
        assertNotNull(root);
        assertNotNull(root.plus());

        application.createDealTransactionComponent(new Deal());
        assertNotNull(application.getDealTransactionComponent().plus());
        application.finishDealTransaction();
        assertNull(application.getDealTransactionComponent());

        application.createOrderTransactionComponent(new Order());
        OrderComponent order = application.getOrderTransactionComponent();
        assertNotNull(order);
        application.refreshOrderTransaction(new Order());
        assertNotNull(application.getOrderTransactionComponent());
        application.finishOrderTransaction();
        assertNull(application.getOrderTransactionComponent());
        assertSame(root, application.getApplicationComponent());
    }
}
