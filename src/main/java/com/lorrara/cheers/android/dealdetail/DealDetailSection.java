/*
 * Pairs a row type code with the item rendered in that row.
 */
package com.lorrara.cheers.android.dealdetail;

final class DealDetailSection {
    int type;
    DetailItemBase item;
}
