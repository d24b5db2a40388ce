/*
 * Detail list item holding a title line and a subtitle line.
 */
package com.lorrara.cheers.android.dealdetail;

class DealDetailTextItem extends DetailItemBase {
    String title;
    String subtitle;
}
