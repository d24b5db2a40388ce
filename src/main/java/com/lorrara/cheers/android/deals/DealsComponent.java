/*
 * Declares the single entry point that injects the fields of a DealsActivity.
 */
package com.lorrara.cheers.android.deals;

public interface DealsComponent {

    void inject(DealsActivity activity);
}
