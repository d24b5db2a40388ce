/*
 * Feeds a RecyclerView that shows one deal as a list of typed sections. Each DealDetailSection's
 * type picks a layout and holder in onCreateViewHolder and a bind method in onBindViewHolder,
 * which casts section.item to the matching item class. Types 0 to 6 map to image, title, vendor,
 * gallery, menu, notice and a spacer, and the spacer has no bind step. Clicks on map, phone and
 * menu rows are Rx streams kept in one CompositeSubscription for the adapter's lifetime, and
 * destroy ends them. Gallery and menu rows fill themselves only while their container is still
 * empty.
 */
package com.lorrara.cheers.android.dealdetail;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.DealPicture;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.common.view.CirclePageIndicator;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DealDetailAdapter extends BaseDataAdapter<DealDetailSection, RecyclerView.ViewHolder> {

    LayoutInflater inflater;
    /**
     * Height that gives the gallery a 3:2 frame across the full screen width. It is computed once
     * in the constructor.
     */
    private int galleryHeight;
    private int screenWidth;

    /**
     * Holds every click subscription created in onCreateViewHolder and bindMenu, so destroy can
     * end them all at once.
     */
    CompositeSubscription subscriptions;

    /**
     * Reassigned each time a vendor row holder is created, so it refers to the latest one.
     */
    VendorViewHolder vendorViewHolder;

    /**
     * Listener handed to each gallery pager adapter created in bindGallery.
     */
    DealDetailView dealListener;

    public DealDetailAdapter(Context context, DealDetailView dealListener) {
        this.dealListener = dealListener;

        inflater = LayoutInflater.from(context);

        // The screen width is the default display's size in pixels, read once here and not
        // refreshed later.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        // For example, a 1080-pixel-wide screen gives 1080 / 1.5 = 720. The int cast truncates any
        // fraction.
        galleryHeight = (int) (screenWidth / 1.5f);

        subscriptions = new CompositeSubscription();

    }

    @Override
    public int getItemViewType(int position) {
        // The section's own type field is the view type, so the numbers in both switches must
        // match the values sections carry.
        return getItem(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // An unlisted viewType leaves holder null and returns it, so every type a section can
        // carry needs a case here.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case 0: {
                View itemView = inflater.inflate(R.layout.layout_image, parent, false);
                holder = new ImageViewHolder(itemView);
                break;
            }

            case 1: {
                View itemView = inflater.inflate(R.layout.layout_title, parent, false);
                TitleViewHolder itemHolder = new TitleViewHolder(itemView);
                holder = itemHolder;

                // The listener is attached once per holder rather than on each bind, because
                // RecyclerView reuses holders across positions.
                itemHolder.moreView.setOnClickListener(new OpenHighlightClickListener(this));

                break;
            }

            case 3: {
                View itemView = inflater.inflate(R.layout.layout_gallery, parent, false);
                holder = new GalleryViewHolder(itemView);
                break;
            }

            // Type 6 is a fixed spacer. onBindViewHolder has no case for it, so nothing is ever
            // bound into it.
            case 6: {
                View itemView = inflater.inflate(R.layout.layout_space_item_30, parent, false);
                holder = new SpaceViewHolder(itemView);
                break;
            }

            case 5: {
                View itemView = inflater.inflate(R.layout.layout_notice, parent, false);
                holder = new NoticeViewHolder(itemView);
                break;
            }
            case 4: {
                View itemView = inflater.inflate(R.layout.layout_menu, parent, false);
                holder = new MenuViewHolder(itemView);
                break;
            }
            case 2: {
                View itemView = inflater.inflate(R.layout.layout_vendor, parent, false);
                // The new holder is kept in the vendorViewHolder field before its click streams
                // are set up.
                vendorViewHolder = new VendorViewHolder(itemView);
                // throttleWithTimeout emits a click only after 100 ms pass with no further click,
                // so a rapid double tap yields a single action, delivered on the main thread.
                subscriptions.add(RxView.clicks(vendorViewHolder.mapView)
                        .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new OpenMapAction(this, itemView)));
                subscriptions.add(RxView.clicks(vendorViewHolder.telView)
                        .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new CallPhoneAction(this)));
                holder = vendorViewHolder;
                break;
            }
        }

        return holder;
    }

    void hook() {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DealDetailSection section = getItem(position);

        // Each holder is cast to the class created for the same type, so a section whose item is
        // of another class throws ClassCastException here.
        switch (getItemViewType(position)) {
            case 0: {
                bindImage((ImageViewHolder) holder, (DealDetailImageItem) section.item);
                break;
            }
            case 1: {
                bindTitle((TitleViewHolder) holder, (DealDetailTextItem) section.item);
                break;
            }
            case 3: {
                bindGallery((GalleryViewHolder) holder, (DealDetailPicturesItem) section.item);
                break;
            }

            case 5: {
                bindNotice((NoticeViewHolder) holder, (DealDetailDescriptionItem) section.item);
                break;
            }

            case 4: {
                bindMenu((MenuViewHolder) holder, (DealDetailRequiredItemsItem) section.item);
                break;
            }

            case 2: {
                bindVendor((VendorViewHolder) holder, (VendorDetailItem) section.item);
                break;
            }
        }
    }

    private void bindImage(ImageViewHolder holder, DealDetailImageItem item) {
        holder.imageView.setImageURI(item.imageUri);
    }

    private void bindTitle(TitleViewHolder holder, DealDetailTextItem item) {
        holder.titleView.setText(item.title);
        holder.highlightView.setText(item.subtitle);
    }

    private void bindNotice(NoticeViewHolder holder, DealDetailDescriptionItem item) {
        holder.noticeView.setText(item.text);
    }

    private void bindGallery(GalleryViewHolder holder, DealDetailPicturesItem item) {
        ViewPager galleryView = holder.galleryView;
        // An empty ViewPager means this holder has not been set up yet. A reused holder that
        // already has pages keeps the adapter and pictures from its first bind.
        if (galleryView.getChildCount() == 0) {
            // The container's layout params are replaced with screenWidth by galleryHeight, for
            // example 1080 by 720.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, galleryHeight);
            holder.containerView.setLayoutParams(params);

            List<DealPicture> itemList = item.pictures;
            galleryView.setAdapter(new DealPicturePagerAdapter(galleryView.getContext(), itemList, dealListener));

            holder.indicatorView.setViewPager(galleryView);
            galleryView.addOnPageChangeListener(new GalleryPageChangeListener(this, holder));
        }

    }

    private void bindMenu(MenuViewHolder holder, DealDetailRequiredItemsItem item) {
        LinearLayout container = holder.containerView;
        // Rows are inflated only while the container is empty, so rebinding a reused holder does
        // not append duplicates. The holder keeps the list it was first filled with.
        if (container.getChildCount() == 0) {
            int count = 0;
            for (RequiredDealItem dish : item.requiredItems) {
                View itemView = inflater.inflate(R.layout.layout_menu_item, container, false);

                // The tag records the row's zero-based index in requiredItems, so the third dish
                // gets 2. ShowItemDetailAction receives this same view.
                itemView.setTag(count);
                itemView.setClickable(true);
                subscriptions.add(RxView.clicks(itemView)
                        .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new ShowItemDetailAction(this, itemView)));

                ((TextView) (itemView.findViewById(R.id.name_view))).setText(dish.getName());
                ((TextView) (itemView.findViewById(R.id.price_view))).setText(PriceFormatter.simplePrice(dish.getPriceInCent()));

                TextView summaryView = (TextView) itemView.findViewById(R.id.description_view);
                // String.format inserts the dish count into the deal_item_dish_count resource, so
                // that string must hold one format specifier for the count.
                summaryView.setText(String.format(container.getContext().getString(R.string.deal_item_dish_count), dish.getDishCount()));

                container.addView(itemView);

                count += 1;
            }

            // The last row's divider is hidden so no line follows the final entry. The size check
            // skips this when requiredItems is empty, which also avoids getChildAt(-1).
            if (container.getChildCount() > 0) {
                View view = container.getChildAt(container.getChildCount() - 1);
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
        }
    }

    private void bindVendor(VendorViewHolder holder, VendorDetailItem item) {
        holder.nameView.setText(item.name);
        holder.ratingView.setRating(item.rating);
        holder.mapView.setImageURI(item.mapUri);
        // The map image is drawn centered at its own size rather than scaled, and this is
        // reapplied on every bind.
        holder.mapView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
        holder.locationView.setText(item.address);
        holder.telView.setText(item.tel);
        holder.introView.setText(item.capacity);
    }

    public void destroy() {
        // clear unsubscribes every click subscription but leaves the CompositeSubscription usable,
        // so subscriptions added later still work.
        subscriptions.clear();
    }

    /**
     * Adds getLeft up the parent chain until the parent is the root view, giving the x offset
     * relative to the root. For example, a view at 16 inside a parent at 40 gives 56. The root's
     * own offset is not added.
     */
    static int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Same walk as getAbsoluteLeft, using getTop for the vertical offset.
     */
    static int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());
    }

    /**
     * Holder for type 3. ButterKnife.bind in the constructor fills the three annotated fields, so
     * they are set from construction on.
     */
    static class GalleryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.gallery_container)
        RelativeLayout containerView;

        @Bind(R.id.gallery_view)
        ViewPager galleryView;

        @Bind(R.id.indicator_view)
        CirclePageIndicator indicatorView;

        GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for type 0. Its only field is bound in the constructor.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_view)
        ThreeTwoImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for type 4. Menu rows are added to containerView.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.container)
        LinearLayout containerView;

        MenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.notice_view)
        TextView noticeView;

        NoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for type 1. moreView must be bound by the end of the constructor, because
     * onCreateViewHolder attaches its click listener right after.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_view)
        TextView titleView;

        /**
         * The field is bound from R.id.recycler_view, not from an id matching its own name.
         */
        @Bind(R.id.recycler_view)
        TextView highlightView;

        @Bind(R.id.more_view)
        TextView moreView;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for type 2. Binding in the constructor ensures mapView and telView exist before
     * onCreateViewHolder subscribes to their clicks.
     */
    static class VendorViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name_view)
        TextView nameView;

        @Bind(R.id.rating)
        RatingBar ratingView;

        @Bind(R.id.map_image_view)
        SimpleDraweeView mapView;

        @Bind(R.id.map_marker)
        ImageView markerView;

        @Bind(R.id.map_mask)
        View mapMask;

        @Bind(R.id.location_view)
        TextView locationView;

        @Bind(R.id.tel_view)
        TextView telView;

        @Bind(R.id.intro_view)
        TextView introView;

        VendorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
