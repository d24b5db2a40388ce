/*
 * Detail list item that carries a block of description text.
 */
package com.lorrara.cheers.android.dealdetail;

class DealDetailDescriptionItem extends DetailItemBase {
    String text;
}
