/*
 * Models an order as fastjson reads it from the server: prices in cents, status and refund codes,
 * coupons, required and optional cart items and a reservation. Most members only store and return
 * values. The query methods derive display data instead. One pair splits the coupon list into
 * multiple and single coupons, and the single list ends with a localized "do not use" choice.
 * queryStatusActive combines status with the unpaid amount. Because their names lack a get prefix,
 * bean-style serializers such as fastjson do not treat these results as properties.
 */
package com.lorrara.cheers.android.common.api;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorrara.cheers.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable {
    private static final long serialVersionUID = 1639677249195800216L;

    /**
     * Codes for status, as in the field note: 0 new (shown unused), 1 canceled, 2 used (shown
     * completed). queryStatusActive tests only ORDER_STATUS_NEW.
     */
    public static final int ORDER_STATUS_NEW = 0;
    public static final int ORDER_STATUS_CANCELED = 1;
    public static final int ORDER_STATUS_USED = 2;

    /**
     * Codes for refundStatus: 0 normal, 1 processing, 2 refunded, 3 failed. No method in this
     * class reads them.
     */
    public static final int REFUND_STATUS_NORMAL = 0;
    public static final int REFUND_STATUS_PROCESSING = 1;
    public static final int REFUND_STATUS_OK = 2;
    public static final int REFUND_STATUS_FAIL = 3;


    @JSONField(name = "createTime")
    private long createdAt; // 创建时间

    @JSONField(name = "deal")
    private Deal deal; // 项目

    @JSONField(name = "uniqueId")
    private String id;//需要使用uniqueId来表示主键

    /**
     * All amounts are whole cents in an int, so 1999 means 19.99 of the main unit. This class does
     * not check that final equals original minus discount, or that paid plus unpaid equals final.
     */
    @JSONField(name = "originalPriceInCent")
    private int originalPriceInCent; // 原价

    @JSONField(name = "discountPriceInCent")
    private int discountPriceInCent; // 优惠价

    @JSONField(name = "finalPriceInCent")
    private int finalPriceInCent; // 实际价格

    @JSONField(name = "paidPriceInCent")
    private int paidPriceInCent; // 已支付

    @JSONField(name = "unpaidPriceInCent")
    private int unpaidPriceInCent; // 未支付

    @JSONField(name = "readyToCancel")
    private boolean readyToCancel; // 是否允许取消

    @JSONField(name = "readyToPay")
    private boolean readyToPay; // 允许支付，true：可支付，false：不可支付

    @JSONField(name = "redeemCode")
    private String redeemCode;

    @JSONField(name = "coupons")
    private List<Coupon> coupons; // 优惠券

    @JSONField(name = "refundStatus")
    private int refundStatus; // 退款状态，0:正常状态，1:退款处理中，2:已退款，3:退款失败

    @JSONField(name = "showUrl")
    private String showUrl; // 去围观接口

    @JSONField(name = "status")
    private int status; // 当前状态，0：显示未使用，1：显示已取消，2：显示已完成

    @JSONField(name = "statusString")
    private String statusString;

    /**
     * The server's essential and optional item lists arrive as requiredItems and optionalItems,
     * both of CartDealItem. Either stays null when its key is absent from the JSON.
     */
    @JSONField(name = "userOrderDealEssentialItemList")
    private List<CartDealItem> requiredItems;

    @JSONField(name = "userOrderDealOptionalItemList")
    private List<CartDealItem> optionalItems;

    /**
     * Null unless the server sent one. Reservation.generateDefaultReservation can build a
     * first-time default from this order.
     */
    @JSONField(name = "reservation")
    private Reservation reservation;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Deal getDeal() {
        return deal;
    }

    public int getDiscountPriceInCent() {
        return discountPriceInCent;
    }

    public int getFinalPriceInCent() {
        return finalPriceInCent;
    }

    public String getId() {
        return id;
    }

    public List<CartDealItem> getOptionalItems() {
        return optionalItems;
    }

    public int getOriginalPriceInCent() {
        return originalPriceInCent;
    }

    public int getPaidPriceInCent() {
        return paidPriceInCent;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public List<CartDealItem> getRequiredItems() {
        return requiredItems;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }

    public int getUnpaidPriceInCent() {
        return unpaidPriceInCent;
    }

    public boolean isReadyToCancel() {
        return readyToCancel;
    }

    public boolean isReadyToPay() {
        return readyToPay;
    }

    /**
     * Builds a new list of the coupons whose isSingle is false, keeping their order. A null or
     * empty coupons field is returned as is, so callers may get null or the field's own list back.
     */
    public List<Coupon> queryMultiCoupons() {
        List<Coupon> multis = coupons;

        if ((coupons != null) && (coupons.size() > 0)) {
            multis = new ArrayList<>();

            for (Coupon coupon : coupons) {
                if (!coupon.isSingle()) {
                    multis.add(coupon);
                }
            }

        }

        return multis;
    }

    /**
     * Returns the coupons whose isSingle is true, in order, followed by one extra entry for using
     * none of them. context is read only to fetch that entry's title, and only when at least one
     * single coupon exists.
     */
    public List<Coupon> querySingleCoupons(Context context) {
        List<Coupon> singles = coupons;

        // Null or empty coupons are returned unchanged, with no extra entry.
        if ((coupons != null) && (coupons.size() > 0)) {
            singles = new ArrayList<>();
            boolean hasSingle = false;
            boolean hasInUse = false;

            for (Coupon coupon : coupons) {
                if (coupon.isSingle()) {
                    singles.add(coupon);

                    if (coupon.isInUse()) {
                        hasInUse = true;
                    }

                    hasSingle = true;
                }
            }

            // The extra entry is not a server coupon; it carries Coupon.FLAG_NOT_USE as its
            // uniqueId and is appended last.
            if (hasSingle) {
                Coupon coupon = new Coupon();
                coupon.setTitle(context.getString(R.string.not_use_above_coupon));
                coupon.setUniqueId(Coupon.FLAG_NOT_USE);
                // The extra entry is in use exactly when no single is. Example: A in use and B not
                // gives [A, B, extra] with extra not in use; if neither is in use, extra is.
                coupon.setInUse(!hasInUse);
                singles.add(coupon);
            }

        }

        return singles;
    }

    /**
     * True only for a new order with nothing left to pay. Status 0 with unpaid 0 gives true;
     * status 0 with unpaid 500 gives false; status 2 gives false whatever is unpaid.
     */
    public boolean queryStatusActive() {
        return (status == ORDER_STATUS_NEW) && (unpaidPriceInCent == 0);
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setDiscountPriceInCent(int discountPriceInCent) {
        this.discountPriceInCent = discountPriceInCent;
    }

    public void setFinalPriceInCent(int finalPriceInCent) {
        this.finalPriceInCent = finalPriceInCent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionalItems(List<CartDealItem> optionalItems) {
        this.optionalItems = optionalItems;
    }

    public void setOriginalPriceInCent(int originalPriceInCent) {
        this.originalPriceInCent = originalPriceInCent;
    }

    public void setPaidPriceInCent(int paidPriceInCent) {
        this.paidPriceInCent = paidPriceInCent;
    }

    public void setReadyToCancel(boolean readyToCancel) {
        this.readyToCancel = readyToCancel;
    }

    public void setReadyToPay(boolean readyToPay) {
        this.readyToPay = readyToPay;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRequiredItems(List<CartDealItem> requiredItems) {
        this.requiredItems = requiredItems;
    }

    public void setReservation(Reservation reservation) {
        this.reservation = reservation;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public void setUnpaidPriceInCent(int unpaidPriceInCent) {
        this.unpaidPriceInCent = unpaidPriceInCent;
    }

    /**
     * reservation is left out of the printed form.
     */
    @Override
    public String toString() {
        return "Order{" +
                "id='" + id + '\'' +
                ", createdAt=" + createdAt +
                ", deal=" + deal +
                ", originalPriceInCent=" + originalPriceInCent +
                ", discountPriceInCent=" + discountPriceInCent +
                ", finalPriceInCent=" + finalPriceInCent +
                ", paidPriceInCent=" + paidPriceInCent +
                ", unpaidPriceInCent=" + unpaidPriceInCent +
                ", readyToCancel=" + readyToCancel +
                ", readyToPay=" + readyToPay +
                ", redeemCode='" + redeemCode + '\'' +
                ", coupons=" + coupons +
                ", refundStatus=" + refundStatus +
                ", showUrl='" + showUrl + '\'' +
                ", status=" + status +
                ", statusString='" + statusString + '\'' +
                ", requiredItems=" + requiredItems +
                ", optionalItems=" + optionalItems +
                '}';
    }

}
