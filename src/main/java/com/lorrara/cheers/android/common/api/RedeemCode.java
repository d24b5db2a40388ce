/*
 * Represents one redeem code with a title and a picture URL. Instances are filled by fastjson and
 * are Parcelable, so they can be placed in Android Bundles and Intents. Packing and unpacking move
 * the same three strings in one fixed order.
 */
package com.lorrara.cheers.android.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class RedeemCode implements Parcelable {

    @JSONField(name = "title")
    private String title;

    /**
     * The JSON key heroPicUrl is stored as imageUrl.
     */
    @JSONField(name = "heroPicUrl")
    private String imageUrl;

    @JSONField(name = "redeemCode")
    private String redeemCode;

    public RedeemCode() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, imageUrl, redeemCode. A new field
     * must be added at the same position in both methods, or every later value shifts.
     */
    protected RedeemCode(Parcel in) {
        title = in.readString();
        imageUrl = in.readString();
        redeemCode = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<RedeemCode> CREATOR = new Creator<RedeemCode>() {
        @Override
        public RedeemCode createFromParcel(Parcel in) {
            return new RedeemCode(in);
        }

        @Override
        public RedeemCode[] newArray(int size) {
            return new RedeemCode[size];
        }
    };

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "RedeemCode{" +
                "title='" + title + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", redeemCode='" + redeemCode + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(redeemCode);
    }

}
