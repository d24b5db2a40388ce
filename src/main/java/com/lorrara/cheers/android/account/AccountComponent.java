/*
 * Declares the one entry point that injects an AccountActivity's dependencies.
 */
package com.lorrara.cheers.android.account;

public interface AccountComponent {
    void inject(AccountActivity activity);
}
