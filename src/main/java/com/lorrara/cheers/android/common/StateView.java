/*
 * Screen state contract for toggling empty, loading and retry views.
 */
package com.lorrara.cheers.android.common;

public interface StateView {

    void setEmptyView(boolean show);

    void setProgressIndicator(boolean active);

    void setRetryView(boolean enable);

}
