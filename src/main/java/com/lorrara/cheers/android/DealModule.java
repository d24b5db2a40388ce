/*
 * Supplies a Deal, passed in at construction, to the dependency graph; provideDeal returns that
 * same object each time.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.common.api.Deal;

import dagger.Provides;

public class DealModule {
    private Deal deal;

    public DealModule(Deal deal) {
        this.deal = deal;
    }

    @Provides
    Deal provideDeal() {
        return deal;
    }
}
