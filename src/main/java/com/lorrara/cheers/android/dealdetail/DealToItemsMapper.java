/*
 * Builds the fixed list of seven detail sections for one Deal, each tagged with a type from 0 to 6
 * that equals its position: cover image, name with highlight bullets, vendor info with a static
 * map image, carousel pictures, required items, notice text, and a final section with no item. It
 * runs on a computation thread inside DealDetailPresenterImpl.renderData and uses the Context only
 * for the window service and the dp conversion.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;

import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.HighlightItem;
import com.lorrara.cheers.android.common.api.Vendor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

class DealToItemsMapper implements Func1<Deal, List<DealDetailSection>> {

    final DealDetailPresenterImpl presenter;
    // Taken when the mapper is made: it maps on another thread while destroy() may clear the
    // presenter's context.
    final Context context;

    DealToItemsMapper(DealDetailPresenterImpl presenter) {
        this.presenter = presenter;
        this.context = presenter.context;
    }

    /**
     * Format string filled with the latitude, the longitude and the image size twice, once as
     * width and once as height.
     */
    private static final String MAP_URL = "http://apis.map.qq.com/ws/staticmap/v2/?center=%f,%f&zoom=17&size=%d*%d&maptype=roadmap&key=YOUR_MAP_KEY";

    @Override
    public List<DealDetailSection> call(Deal deal) {
        List<DealDetailSection> items = new ArrayList<>();

        DealDetailSection section0 = new DealDetailSection();
        section0.type = 0;
        DealDetailImageItem image = new DealDetailImageItem();
        image.imageUri = Uri.parse(deal.getCoverUrl());
        section0.item = image;
        items.add(section0);

        DealDetailSection section1 = new DealDetailSection();
        section1.type = 1;
        DealDetailTextItem title = new DealDetailTextItem();
        List<HighlightItem> highlight = deal.getHighlightItems();
        SpannableStringBuilder ss = new SpannableStringBuilder();
        // Each highlight becomes a bullet line that ends in a newline, so titles A and B give two
        // bullet lines, the last also ending in a newline; an empty list gives an empty subtitle.
        for (int i = 0, size = highlight.size(); i < size; i++) {
            String text = highlight.get(i).getTitle() + "\n";
            ss.append("• ").append(text);
        }
        title.title = deal.getName();
        title.subtitle = ss.toString();
        section1.item = title;
        items.add(section1);

        DealDetailSection section2 = new DealDetailSection();
        section2.type = 2;
        VendorDetailItem vendor = new VendorDetailItem();
        Vendor v = deal.getVendor();
        vendor.name = v.getName();


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getSize(p);
        double latitude = v.getLatitude();
        double longitude = v.getLongitude();
        // The map image is an 80dp square in pixels; if dip2px returns 160, the size part of the
        // URL reads 160*160.
        int size = (int) DisplayUtils.dip2px(context, 80);
        // Locale.US keeps a dot as the decimal separator, so %f renders 31.2304 as 31.230400
        // whatever the device locale is.
        vendor.mapUri = Uri.parse(String.format(Locale.US, MAP_URL, latitude, longitude, size, size));
        // The address, tel, capacity and notice are trimmed, so each must be non-null or the
        // mapping throws a NullPointerException.
        vendor.address = v.getAddress().trim();
        vendor.tel = v.getTel().trim();
        vendor.capacity = deal.getCapacity().trim();
        vendor.rating = v.getRating();
        section2.item = vendor;
        items.add(section2);

        DealDetailSection section3 = new DealDetailSection();
        section3.type = 3;
        DealDetailPicturesItem pictures = new DealDetailPicturesItem();
        pictures.pictures = deal.getCarousel();
        section3.item = pictures;
        items.add(section3);

        DealDetailSection section4 = new DealDetailSection();
        section4.type = 4;
        DealDetailRequiredItemsItem requiredItems = new DealDetailRequiredItemsItem();
        requiredItems.requiredItems = deal.getRequiredItems();
        section4.item = requiredItems;
        items.add(section4);

        DealDetailSection section5 = new DealDetailSection();
        section5.type = 5;
        DealDetailDescriptionItem description = new DealDetailDescriptionItem();
        description.text = deal.getNotice().trim();
        section5.item = description;
        items.add(section5);

        // The last section carries type 6 and leaves item unset.
        DealDetailSection section6 = new DealDetailSection();
        section6.type = 6;
        items.add(section6);

        return items;
    }
}
