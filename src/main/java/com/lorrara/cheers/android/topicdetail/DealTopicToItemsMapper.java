/*
 * Builds the rows of the topic screen in display order: hero image, title with description, an
 * optional coupon header and coupon card, a deals header, one card per deal, and a footer. render
 * runs it on a computation thread. For a logged-in user, a non-null coupon passed at construction
 * takes the place of the topic's own coupon on the card.
 */
package com.lorrara.cheers.android.topicdetail;

import android.net.Uri;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.DealTopicItem;
import com.lorrara.cheers.android.common.api.TopicCoupon;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class DealTopicToItemsMapper implements Func1<DealTopic, List<TopicDetailItem>> {

    final TopicDetailPresenterImpl presenter;
    final TopicCoupon coupon;

    DealTopicToItemsMapper(TopicDetailPresenterImpl presenter, TopicCoupon coupon) {
        this.presenter = presenter;
        this.coupon = coupon;
    }

    // item types: 1 hero, 2 title, 3 section header, 4 deal, 5 footer, 6 coupon
    @Override
    public List<TopicDetailItem> call(DealTopic dealTopic) {
        ArrayList<TopicDetailItem> items = new ArrayList<>();
        TopicDetailItem item;
        HeroItem heroItem;
        TopicInfoItem infoItem;
        DealCardItem dealItem;
        SectionHeaderItem sectionHeader;
        item = new TopicDetailItem();
        item.type = 1;
        heroItem = new HeroItem();
        heroItem.heroPicUri = Uri.parse(dealTopic.getHeroPicUrl());
        heroItem.heroCoverUri = Uri.parse(dealTopic.getHeroPicCoverUrl());
        item.content = heroItem;
        items.add(item);

        item = new TopicDetailItem();
        item.type = 2;
        infoItem = new TopicInfoItem();
        infoItem.title = dealTopic.getTitle();
        infoItem.description = dealTopic.getDescription();
        item.content = infoItem;
        items.add(item);

        TopicCoupon topicCoupon = dealTopic.getTopicCoupon();
        // The coupon section is left out when the topic has no coupon or its status is
        // COUPON_STATUS_UNUSABLE; the deals header then directly follows the title row.
        if(topicCoupon != null && topicCoupon.getStatus() != TopicCoupon.COUPON_STATUS_UNUSABLE) {
            item = new TopicDetailItem();
            item.type = 3;
            sectionHeader = new SectionHeaderItem();
            sectionHeader.text = presenter.context.getString(R.string.topic_coupon);
            item.content = sectionHeader;
            items.add(item);

            item = new TopicDetailItem();
            item.type = 6;
            // A logged-out user gets the topic's coupon with its status set to
            // COUPON_STATUS_LOGIN_OUT, which CouponClickAction turns into a login prompt; the
            // constructor's coupon is not used in this case.
            if(!presenter.accountInfo.isLogin()) {
                topicCoupon.setStatus(TopicCoupon.COUPON_STATUS_LOGIN_OUT);
                item.coupon = topicCoupon;
            } else {
                // For a logged-in user, a coupon from showCoupon or the apply chain is preferred;
                // render(null, ...) falls back to the topic's own coupon.
                if (coupon == null) {
                    item.coupon = topicCoupon;
                } else {
                    item.coupon = coupon;
                }
            }
            items.add(item);
        }

        item = new TopicDetailItem();
        item.type = 3;
        sectionHeader = new SectionHeaderItem();
        sectionHeader.text = presenter.context.getString(R.string.topic_deals);
        item.content = sectionHeader;
        items.add(item);

        // Each deal becomes one card. Its price text is the price_per_capita resource formatted
        // with the deal's per-capita string, and the Deal is kept on the card item.
        for(DealTopicItem di : dealTopic.getDealTopicItemList()) {
            item = new TopicDetailItem();
            item.type = 4;
            dealItem = new DealCardItem();
            Deal deal = di.getDeal();
            dealItem.coverUri = Uri.parse(deal.getCoverUrl());
            dealItem.name = deal.getName();
            dealItem.vendorAddress = deal.getVendor().getShortAddress();
            dealItem.priceText = String.format(presenter.context.getString(R.string.price_per_capita), deal.getPerCapitaString());
            dealItem.deal = deal;
            item.content = dealItem;
            items.add(item);
        }
        // The footer row carries no content and no coupon.
        item = new TopicDetailItem();
        item.type = 5;
        items.add(item);
        return items;
    }
}
