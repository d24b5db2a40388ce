/*
 * Populates VendorViewHolder with the eight views of the vendor row: name, rating, map image,
 * address, phone, intro, map marker and map mask. Unbind sets all eight back to null. The adapter
 * subscribes to clicks on mapView and telView right after constructing the holder, so both must be
 * bound before the constructor returns. Each lookup is required, so the vendor layout must contain
 * every one of these ids.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

/**
 * Binds the views of {@link DealDetailAdapter.VendorViewHolder}; ButterKnife finds this class by its name.
 */

public class DealDetailAdapter$VendorViewHolder$$ViewBinder<T extends DealDetailAdapter.VendorViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_view, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.name_view, "field 'nameView'");
        // ratingView is cast to RatingBar, and the adapter later passes item.rating to its
        // setRating.
        view = finder.findRequiredView(source, R.id.rating, "field 'ratingView'");
        target.ratingView = finder.castView(view, R.id.rating, "field 'ratingView'");
        view = finder.findRequiredView(source, R.id.map_image_view, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.map_image_view, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.location_view, "field 'locationView'");
        target.locationView = finder.castView(view, R.id.location_view, "field 'locationView'");
        view = finder.findRequiredView(source, R.id.tel_view, "field 'telView'");
        target.telView = finder.castView(view, R.id.tel_view, "field 'telView'");
        view = finder.findRequiredView(source, R.id.intro_view, "field 'introView'");
        target.introView = finder.castView(view, R.id.intro_view, "field 'introView'");
        view = finder.findRequiredView(source, R.id.map_marker, "field 'markerView'");
        target.markerView = finder.castView(view, R.id.map_marker, "field 'markerView'");
        view = finder.findRequiredView(source, R.id.map_mask, "field 'mapMask'");
        // mapMask is declared as a plain View, so the found view is assigned directly with no cast
        // step.
        target.mapMask = view;
    }

    @Override
    public void unbind(T target) {
        target.nameView = null;
        target.ratingView = null;
        target.mapView = null;
        target.locationView = null;
        target.telView = null;
        target.introView = null;
        target.markerView = null;
        target.mapMask = null;
    }
}
