/*
 * Holds one vendor's display fields, filled by DealToItemsMapper for section type 2.
 */
package com.lorrara.cheers.android.dealdetail;

import android.net.Uri;

class VendorDetailItem extends DetailItemBase {
    Uri mapUri;
    String name;
    String tel;
    float rating;
    String capacity;
    String address;
}
