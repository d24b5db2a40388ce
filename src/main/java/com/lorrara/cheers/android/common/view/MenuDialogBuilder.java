/*
 * Wraps an MEMenuView made for an activity. setContent fills it with the required deal items, and
 * hideActionBar is optional. show turns to the given page index before displaying the view.
 * isReady reports the view's dataLoaded flag.
 */
package com.lorrara.cheers.android.common.view;

import android.app.Activity;

import com.lorrara.cheers.android.common.api.RequiredDealItem;

import java.util.List;

public class MenuDialogBuilder {
    private MEMenuView menuView;

    public MenuDialogBuilder (Activity activity) {
        this.menuView = new MEMenuView(activity);
    }

    public MenuDialogBuilder setContent (List<RequiredDealItem> allItems) {
        this.menuView.populateItems(allItems);
        return this;
    }

    public MenuDialogBuilder hideActionBar () {
        this.menuView.hideActionBar();
        return this;
    }

    public boolean isReady () {
        return this.menuView.dataLoaded;
    }

    public void show (int checkedItemIndex) {
        this.menuView.setPage(checkedItemIndex);
        this.menuView.show();
    }
}
