/*
 * Detail list item that carries a single image, referenced by Uri.
 */
package com.lorrara.cheers.android.dealdetail;

import android.net.Uri;

class DealDetailImageItem extends DetailItemBase {

    Uri imageUri;
}
