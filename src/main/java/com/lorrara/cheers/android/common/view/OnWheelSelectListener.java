/*
 * Wheel callbacks that each receive an item index with its text, through endSelect or selecting.
 */
package com.lorrara.cheers.android.common.view;

public interface OnWheelSelectListener {
    void endSelect(int index, String text);

    void selecting(int index, String text);
}
