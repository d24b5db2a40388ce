/*
 * Presenter contract: render a Deal, and release resources through destroy.
 */
package com.lorrara.cheers.android.dealdetail;

import com.lorrara.cheers.android.common.api.Deal;

interface DealDetailPresenter {

    void renderData(Deal deal);

    void destroy();
}
