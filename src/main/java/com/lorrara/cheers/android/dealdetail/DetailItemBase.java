/*
 * Empty supertype shared by the detail item payloads such as VendorDetailItem.
 */
package com.lorrara.cheers.android.dealdetail;

abstract class DetailItemBase {
}
