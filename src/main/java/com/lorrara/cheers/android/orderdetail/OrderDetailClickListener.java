package com.lorrara.cheers.android.orderdetail;

import android.view.View;

class OrderDetailClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;
    OrderDetailClickListener(OrderDetailActivity activity){
        this.activity = activity;
    }

    /**
     * Any click on the attached view runs the activity's finishOrderTransaction.
     */
    @Override
    public void onClick(View v) {
        activity.finishOrderTransaction();
    }
}
