/*
 * Detail list item carrying a list of RequiredDealItem entries.
 */
package com.lorrara.cheers.android.dealdetail;

import com.lorrara.cheers.android.common.api.RequiredDealItem;

import java.util.List;

class DealDetailRequiredItemsItem extends DetailItemBase {
    List<RequiredDealItem> requiredItems;
}
