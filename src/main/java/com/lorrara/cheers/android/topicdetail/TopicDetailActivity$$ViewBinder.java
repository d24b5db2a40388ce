/*
 * Extends the base activity binder. It first runs the parent's bind or unbind, then handles the
 * RecyclerView field mTopicContentView, looked up by R.id.topic_content.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> extends BaseActivity$$ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		// The parent binding runs first so the base activity's own fields are set before this
		// activity's list view.
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, R.id.topic_content, "field 'mTopicContentView'");
		target.mTopicContentView = finder.castView(view, R.id.topic_content, "field 'mTopicContentView'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.mTopicContentView = null;
	}
}
