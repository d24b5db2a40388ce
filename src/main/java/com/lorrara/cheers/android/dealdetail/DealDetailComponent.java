/*
 * Injection entry point that fills a DealDetailActivity's dependencies.
 */
package com.lorrara.cheers.android.dealdetail;

public interface DealDetailComponent {

    void inject(DealDetailActivity activity);
}
