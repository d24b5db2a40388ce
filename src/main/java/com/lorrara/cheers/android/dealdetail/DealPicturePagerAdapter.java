/*
 * Pages through a deal's pictures, one ThreeTwoImageView per page; every page shares one
 * PictureClickListener and stores its position as the view tag, so a tap can open the gallery at
 * that picture through the pictures and detailView fields this adapter exposes to the listener.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.DealPicture;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

import java.util.List;

class DealPicturePagerAdapter extends PagerAdapter {
    private Context context;
    List<DealPicture> pictures;
    private View.OnClickListener clickListener = new PictureClickListener(this);
    DealDetailView detailView;

    DealPicturePagerAdapter(Context context, List<DealPicture> pictures, DealDetailView detailView) {
        this.context = context;
        this.pictures = pictures;
        this.detailView = detailView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DealPicture picture = pictures.get(position);
        ThreeTwoImageView imageView = new ThreeTwoImageView(context);
        // The click listener reads this tag back as the gallery's starting index.
        imageView.setTag(position);
        imageView.setOnClickListener(clickListener);
        imageView.setImageURI(Uri.parse(picture.getPicUrl()));
        imageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, so removing it is all the cleanup needed; the cast
        // requires each page to be a SimpleDraweeView.
        container.removeView((SimpleDraweeView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
