/*
 * Models a topic that carries a title, description, two hero picture URLs, share settings, a show
 * URL, a coupon and a list of DealTopicItem entries, all read from JSON by fastjson. It extends
 * MixedItem, whose id and type fields toString reads directly, and offers only getters and setters
 * for its own fields.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DealTopic extends MixedItem {


    private static final long serialVersionUID = 8590523197268533996L;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "heroPicUrl")
    private String heroPicUrl;

    /**
     * Has its own JSON key heroPicCoverUrl and is set independently of heroPicUrl.
     */
    @JSONField(name = "heroPicCoverUrl")
    private String heroPicCoverUrl;

    @JSONField(name = "description")
    private String description;

    @JSONField(name = "shareOption")
    private ShareOption shareOption;

    @JSONField(name = "showUrl")
    private String showUrl;

    /**
     * The JSON key coupon fills a TopicCoupon, not the Coupon class, so coupon JSON here must fit
     * TopicCoupon's fields.
     */
    @JSONField(name = "coupon")
    private TopicCoupon topicCoupon;

    /**
     * Stays null, not empty, when the JSON has no dealTopicItemList key.
     */
    @JSONField(name = "dealTopicItemList")
    private List<DealTopicItem> dealTopicItemList;

    public List<DealTopicItem> getDealTopicItemList() {
        return dealTopicItemList;
    }

    public String getDescription() {
        return description;
    }

    public String getHeroPicCoverUrl() {
        return heroPicCoverUrl;
    }

    public String getHeroPicUrl() {
        return heroPicUrl;
    }

    public ShareOption getShareOption() {
        return shareOption;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTitle() {
        return title;
    }

    public TopicCoupon getTopicCoupon() {
        return topicCoupon;
    }

    public void setDealTopicItemList(List<DealTopicItem> dealTopicItemList) {
        this.dealTopicItemList = dealTopicItemList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeroPicCoverUrl(String heroPicCoverUrl) {
        this.heroPicCoverUrl = heroPicCoverUrl;
    }

    public void setHeroPicUrl(String heroPicUrl) {
        this.heroPicUrl = heroPicUrl;
    }

    public void setShareOption(ShareOption shareOption) {
        this.shareOption = shareOption;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicCoupon(TopicCoupon topicCoupon) {
        this.topicCoupon = topicCoupon;
    }

    /**
     * Wraps topicCoupon and shareOption in quotes around their own toString output and leaves out
     * heroPicCoverUrl; the inherited type field is printed last.
     */
    @Override
    public String toString() {
        return "DealTopic{" +
               "id='" + id + '\'' +
               ", title='" + title + '\'' +
               ", description='" + description + '\'' +
               ", topicCoupon='" + topicCoupon + '\'' +
               ", heroPicUrl='" + heroPicUrl + '\'' +
               ", dealTopicItemList=" + dealTopicItemList +
               ", showUrl='" + showUrl + '\'' +
               ", shareOption='" + shareOption + '\'' +
               ", type='" + type + '\'' +
               '}';
    }
}
