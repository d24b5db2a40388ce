/*
 * Contract for the account screen's presenter: reload the profile and release its work.
 */
package com.lorrara.cheers.android.account;

public interface AccountPresenter {

    void refresh();

    void destroy();

}
