/*
 * Finishes a refresh on the main thread: clears loading and the progress indicator, replaces the
 * content or shows a content error, and points the paging cursor at the end of the new first page.
 */
package com.lorrara.cheers.android.deals;

import com.lorrara.cheers.android.common.api.MixedItem;

import java.util.List;

import rx.SingleSubscriber;

class RefreshSubscriber extends SingleSubscriber<List<MixedItem>> {
    final DealsPresenterImpl presenter;

    RefreshSubscriber(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MixedItem> mixedItems) {
        if (presenter.view != null) {
            presenter.loading = false;
            presenter.view.setProgressIndicator(false);
            presenter.view.showContent(mixedItems);
            // With 20 kept items, lastItemId becomes the id at index 19, which loadMoreDeals sends
            // next; a null or empty page keeps the old cursor.
            if (mixedItems != null && mixedItems.size() > 0) {
                presenter.lastItemId = mixedItems.get(mixedItems.size() - 1).getId();
            }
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
