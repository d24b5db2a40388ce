package com.lorrara.cheers.android.account;

/**
 * Entry point that fills RedeemCodeActivity's injected fields.
 */
public interface RedeemCodeComponent {
    void inject(RedeemCodeActivity activity);
}
