/*
 * Empty marker interface with no members and no behaviour of its own.
 */
package com.lorrara.cheers.android.account;

public interface SignInScope {
}
