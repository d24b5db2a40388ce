/*
 * Supplies ViewPager pages, one for each URI string in the list. Each page is a LinearLayout that
 * holds a ThreeTwoImageView, which loads the parsed URI and shows a placeholder image.
 * instantiateItem builds and attaches the page and returns the layout itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes it from the container.
 */
package com.lorrara.cheers.android.common.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.view.ThreeTwoImageView;

import java.util.List;

/* package */
class GalleryPagerAdapter extends PagerAdapter {

	private Context context;
	private List<String> uris;
	private View.OnClickListener clickListener;

	/* package */GalleryPagerAdapter(Context context, List<String> uris) {
		// Keeps a reference to the list it is given; a null list yields zero pages.
		this.context = context;
		this.uris = uris;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return (uris == null) ? 0 : uris.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		String uri = uris.get(position);

		ViewPager pager = (ViewPager) container.findViewById(R.id.gallery_view);

		// configure unit display
		ThreeTwoImageView view = new ThreeTwoImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		view.setLayoutParams(params);
		// The tag records the page index the view was built for.
		view.setTag(position);
		view.setImageURI(Uri.parse(uri));
		view.getHierarchy().setPlaceholderImage(R.drawable.placeholder);

		LinearLayout layout = new LinearLayout(context);
		layout.addView(view);
		// Only pages created after setOnClickListener get the listener; pages already instantiated
		// are not updated.
		if (clickListener != null)
			layout.setOnClickListener(clickListener);

		pager.addView(layout);

		return layout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
}
