/*
 * Declares the one entry point that injects a SignInActivity's dependencies.
 */
package com.lorrara.cheers.android.account;

public interface SignInComponent {
    void inject(SignInActivity activity);
}
