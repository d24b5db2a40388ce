/*
 * Ends a filterDeal request on the main thread: clears loading and the progress indicator, then
 * shows the filtered deals or a content error.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.api.MixedItem;

import java.util.List;

import rx.SingleSubscriber;

class FilterSubscriber extends SingleSubscriber<List<MixedItem>> {
    final DealsPresenterImpl presenter;

    FilterSubscriber(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MixedItem> mixedItems) {
        // Once destroy has nulled the view the result is dropped, and loading is left as it is.
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setProgressIndicator(false);
            presenter.view.showFilteredContent(mixedItems);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setProgressIndicator(false);
            presenter.view.showContentError();
        }
    }
}
