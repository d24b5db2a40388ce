/*
 * Receives the mapped sections on the main thread and, if the view still exists, clears the
 * progress indicator before handing the sections to showDetail.
 */
package com.lorrara.cheers.android.dealdetail;

import java.util.List;

import rx.functions.Action1;

class DetailSubscriber implements Action1<List<DealDetailSection>> {

    final DealDetailPresenterImpl presenter;

    DetailSubscriber(DealDetailPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(List<DealDetailSection> sections) {
        // the presenter may have been destroyed before the result arrived
        if (presenter.view != null) {
            presenter.view.setProgressIndicator(false);
            presenter.view.showDetail(sections);
        }
    }
}
