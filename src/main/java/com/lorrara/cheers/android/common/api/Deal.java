/*
 * Describes one deal as fastjson reads it from JSON, and extends MixedItem, whose id field
 * toString reads directly. The fields hold text, links, a vendor, share settings and lists of
 * required items, optional items, highlights and pictures, each reached only through its getter
 * and setter. Several JSON keys differ from the Java names, so the annotation strings, not the
 * field names, must match the keys in the JSON.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Deal extends MixedItem {

    private static final long serialVersionUID = 8126004213874224696L;

    /**
     * fastjson matches on the annotation name, so this field can be renamed in Java while buyUrl
     * must stay as the JSON key; the same holds for every annotated field below.
     */
    @JSONField(name = "buyUrl")
    private String link;

    @JSONField(name = "capacity")
    private String capacity;

    /**
     * Required items use the RequiredDealItem type while optional items below use DealItem, the
     * same two types a CartDealItem holds.
     */
    @JSONField(name = "dealEssentialItemList")
    private List<RequiredDealItem> requiredItems;

    @JSONField(name = "dealOptionalItemList")
    private List<DealItem> optionalItems;

    @JSONField(name = "fullNotice")
    private String notice;

    @JSONField(name = "heroPicUrl")
    private String coverUrl;

    @JSONField(name = "highLightList")
    private List<HighlightItem> highlightItems;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "openingTime")
    private String openingTime;

    /**
     * perCapita arrives as a number into an int, so a missing key reads as 0; perCapitaString is a
     * separate text field that this class does not derive from it.
     */
    @JSONField(name = "perCapita")
    private int perCapitaEnding;

    @JSONField(name = "perCapitaString")
    private String perCapitaString;

    @JSONField(name = "availableRedeemPeriod")
    private String redeemPeriod;

    /**
     * The JSON key pictureList fills carousel; like the other lists it stays null when the key is
     * absent, so callers should check before iterating.
     */
    @JSONField(name = "pictureList")
    private List<DealPicture> carousel;

    @JSONField(name = "shareOption")
    private ShareOption shareOption;

    @JSONField(name = "shortName")
    private String shortName;

    @JSONField(name = "showUrl")
    private String showUrl;

    @JSONField(name = "vendor")
    private Vendor vendor;

    public String getCapacity() {
        return capacity;
    }

    public List<DealPicture> getCarousel() {
        return carousel;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<HighlightItem> getHighlightItems() {
        return highlightItems;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public List<DealItem> getOptionalItems() {
        return optionalItems;
    }

    public int getPerCapitaEnding() {
        return perCapitaEnding;
    }

    public String getPerCapitaString() {
        return perCapitaString;
    }

    public String getRedeemPeriod() {
        return redeemPeriod;
    }

    public List<RequiredDealItem> getRequiredItems() {
        return requiredItems;
    }

    public ShareOption getShareOption() {
        return shareOption;
    }

    public String getShortName() {
        return shortName;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setCarousel(List<DealPicture> carousel) {
        this.carousel = carousel;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHighlightItems(List<HighlightItem> highlightItems) {
        this.highlightItems = highlightItems;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOpeningTime(String openingTime) {
        this.openingTime = openingTime;
    }

    public void setOptionalItems(List<DealItem> optionalItems) {
        this.optionalItems = optionalItems;
    }

    public void setPerCapitaEnding(int perCapitaEnding) {
        this.perCapitaEnding = perCapitaEnding;
    }

    public void setPerCapitaString(String perCapitaString) {
        this.perCapitaString = perCapitaString;
    }

    public void setRedeemPeriod(String redeemPeriod) {
        this.redeemPeriod = redeemPeriod;
    }

    public void setRequiredItems(List<RequiredDealItem> requiredItems) {
        this.requiredItems = requiredItems;
    }

    public void setShareOption(ShareOption shareOption) {
        this.shareOption = shareOption;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    /**
     * Reads the inherited id and prints lists through their elements' own toString;
     * perCapitaString, redeemPeriod and shareOption are left out, so two deals differing only in
     * those print the same.
     */
    @Override
    public String toString() {
        return "Deal{" +
               "id='" + id + '\'' +
               ", link='" + link + '\'' +
               ", capacity='" + capacity + '\'' +
               ", requiredItems=" + requiredItems +
               ", optionalItems=" + optionalItems +
               ", notice='" + notice + '\'' +
               ", coverUrl='" + coverUrl + '\'' +
               ", highlightItems=" + highlightItems +
               ", name='" + name + '\'' +
               ", openingTime='" + openingTime + '\'' +
               ", perCapitaEnding=" + perCapitaEnding +
               ", carousel=" + carousel +
               ", shortName='" + shortName + '\'' +
               ", showUrl='" + showUrl + '\'' +
               ", vendor=" + vendor +
               '}';
    }
}
