/*
 * Shows full-screen images in a paged viewer. A caller passes URLs, a start position and a
 * rectangle through startActivity. onCreate reads them back, fills the ViewPager through
 * GalleryPagerAdapter, attaches the page indicator and fades in the dim layer. A back press or an
 * image click fades the dim layer out, and ExitAnimationListener finishes the activity when that
 * fade ends.
 */
package com.lorrara.cheers.android.common.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.view.CirclePageIndicator;

import java.util.ArrayList;

public class GalleryActivity extends Activity {

    @Bind(R.id.container_view)
    RelativeLayout mContainerView;
    @Bind(R.id.dim_layer)
    View mDimLayer;
    @Bind(R.id.gallery_view)
    ViewPager mGalleryView;
    @Bind(R.id.magic_move_view)
    SimpleDraweeView mMagicMoveView;
    @Bind(R.id.indicator_view)
    CirclePageIndicator mIndicatorView;

    private ArrayList<String> imageUrls;
    private int initialPosition;
    private RectF startRect;
    /**
     * Set once by onBackPressed and never cleared, so repeated back presses during the fade start
     * no second animation.
     */
    private boolean exiting;

    public static void startActivity(Activity fromActivity, ArrayList<String> urls,
                                     int position, RectF imageRect) {
        // The keys "urls", "position" and "rect" must match the ones onCreate reads.
        Intent intent = new Intent(fromActivity.getApplicationContext(), GalleryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", urls);
        bundle.putInt("position", position);
        bundle.putParcelable("rect", imageRect);

        intent.putExtras(bundle);

        fromActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must come after setContentView, because binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);

        // Starts partly visible so the fade below animates alpha from 0.2 to 1.0 over 400 ms.
        mDimLayer.setAlpha(0.2f);

        if (null != getIntent()) {
            Bundle bundle = getIntent().getExtras();
            imageUrls = bundle.getStringArrayList("urls");
            initialPosition = bundle.getInt("position");
            startRect = bundle.getParcelable("rect");
        }

        GalleryPagerAdapter adapter = new GalleryPagerAdapter(getApplicationContext(), imageUrls);
        adapter.setOnClickListener(new BackClickListener(this));
        mGalleryView.setAdapter(adapter);

        ViewCompat.animate(mDimLayer)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(400)
                .alpha(1.0f)
                .start();
        mIndicatorView.setViewPager(mGalleryView);

        mGalleryView.addOnPageChangeListener(new PageChangeListener(this));
        // Runs after setAdapter so the requested page exists to select. Offscreen limit 2 keeps
        // two pages on each side of the current one alive.
        mGalleryView.setCurrentItem(initialPosition);
        mGalleryView.setOffscreenPageLimit(2);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the activity closes only when the exit fade ends.
        if (!exiting) {
            exiting = true;
            ViewCompat.animate(mDimLayer)
                    .setInterpolator(new AccelerateInterpolator())
                    .setDuration(400)
                    .alpha(0.0f)
                    .setListener(new ExitAnimationListener(this))
                    .start();
        }
    }

}
