/*
 * Finishes a loadMoreDeals request on the main thread: clears loading, appends the page through
 * showMoreContent or reports showMoreContentError, and advances the paging cursor.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.api.MixedItem;

import java.util.List;

import rx.SingleSubscriber;

class LoadMoreSubscriber extends SingleSubscriber<List<MixedItem>> {
    final DealsPresenterImpl presenter;

    LoadMoreSubscriber(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MixedItem> mixedItems) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.showMoreContent(mixedItems);
            // A null or empty page keeps lastItemId, so the next load more asks again from the
            // same id.
            if (mixedItems != null && mixedItems.size() > 0) {
                presenter.lastItemId = mixedItems.get(mixedItems.size() - 1).getId();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.showMoreContentError();
        }
    }
}
