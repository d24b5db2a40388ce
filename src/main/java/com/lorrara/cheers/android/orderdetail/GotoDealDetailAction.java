/*
 * Click handler that ignores its Void event and asks the adapter's view to open the deal detail
 * screen.
 */
package com.lorrara.cheers.android.orderdetail;

import rx.functions.Action1;

class GotoDealDetailAction implements Action1<Void>{

    final OrderDetailAdapter adapter;

    GotoDealDetailAction(OrderDetailAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void call(Void aVoid) {
        adapter.view.gotoDealDetail();
    }
}
