/*
 * Declares the call that injects a HighlightActivity's fields.
 */
package com.lorrara.cheers.android.dealdetail;

public interface HighlightComponent {
    void inject(HighlightActivity target);
}
