/*
 * Opens the gallery when a pager picture is tapped, handing over every picture URL from the
 * adapter, the tapped page's index and a rect built from the tapped view.
 */
package com.lorrara.cheers.android.dealdetail;

import android.graphics.RectF;
import android.view.View;

import com.lorrara.cheers.android.common.api.DealPicture;

import java.util.ArrayList;

class PictureClickListener implements View.OnClickListener {
    final DealPicturePagerAdapter adapter;

    PictureClickListener(DealPicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RectF rectF = new RectF();
        // Left and top come from the DealDetailAdapter helpers; the view's width and height fill
        // the remaining two slots.
        rectF.set(DealDetailAdapter.getAbsoluteLeft(v), DealDetailAdapter.getAbsoluteTop(v), v.getWidth(), v.getHeight());
        ArrayList<String> pictureList = new ArrayList<String>();
        for (DealPicture picture : adapter.pictures) {
            pictureList.add(picture.getPicUrl());
        }
        Integer pos = (Integer)v.getTag();
        adapter.detailView.openGallery(pictureList, pos, rectF);
    }
}
