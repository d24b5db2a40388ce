/*
 * Declares a single operation: injecting the fields of a PreOrderActivity.
 */
package com.lorrara.cheers.android.preorder;

public interface PreOrderComponent {
    void inject(PreOrderActivity activity);
}
