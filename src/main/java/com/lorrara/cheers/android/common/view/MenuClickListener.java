/*
 * Butter Knife click handler for an MEMenuView. DebouncingOnClickListener drops clicks that arrive
 * close together, and each accepted click calls the menu view's dropOrder.
 */
package com.lorrara.cheers.android.common.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuClickListener extends DebouncingOnClickListener {
    final MEMenuView$$ViewBinder binder;
    final MEMenuView menuView;

    MenuClickListener(MEMenuView$$ViewBinder binder, MEMenuView menuView) {
        this.binder = binder;
        this.menuView = menuView;
    }

    @Override
    public void doClick(View view) {
        this.menuView.dropOrder();
    }
}
