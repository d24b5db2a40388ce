/*
 * Detail list item carrying a deal's list of pictures.
 */
package com.lorrara.cheers.android.dealdetail;

import com.lorrara.cheers.android.common.api.DealPicture;

import java.util.List;

class DealDetailPicturesItem extends DetailItemBase {
    List<DealPicture> pictures;
}
