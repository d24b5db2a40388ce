/*
 * View contract for the deal detail screen: beyond StateView it shows DealDetailSection rows and
 * handles phone, map, gallery and highlight actions, the gallery receiving the tapped picture's
 * RectF.
 */
package com.lorrara.cheers.android.dealdetail;

import android.graphics.RectF;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.common.StateView;

import java.util.ArrayList;
import java.util.List;

interface DealDetailView extends StateView {

    void showDetail(List<DealDetailSection> sections);

    void showItemDetail(int pos);

    void callPhone(String phoneNumber);

    void openMap(SimpleDraweeView imageView, RectF rect);

    void openGallery(ArrayList<String> urls, int index, RectF rectF);

    void openHighlight();
}
