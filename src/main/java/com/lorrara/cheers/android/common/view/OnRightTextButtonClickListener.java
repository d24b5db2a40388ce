/*
 * Callback fired, with no arguments, when the right text button is clicked.
 */
package com.lorrara.cheers.android.common.view;

public interface OnRightTextButtonClickListener {
    void onRightTextButtonClick();
}
