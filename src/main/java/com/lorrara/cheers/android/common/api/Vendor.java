/*
 * Data model of a deal's vendor, parsed from JSON with its name, addresses, phone, coordinates and
 * rating.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The place where a deal is served.
 */
public class Vendor implements Serializable {

    /**
     * Constant so a stored Vendor keeps deserializing after compatible changes.
     */
    private static final long serialVersionUID = 4410857316248853190L;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "address")
    private String address;

    /**
     * Shorter form of address, shown in lists.
     */
    @JSONField(name = "shortAddress")
    private String shortAddress;

    /**
     * Kept as text, so leading zeros and symbols in the number survive.
     */
    @JSONField(name = "tel")
    private String tel;

    /**
     * latitude and longitude are primitives, so a vendor without them reads as 0.0, 0.0 rather
     * than null, a point that cannot be told from real coordinates there.
     */
    @JSONField(name = "latitude")
    private double latitude;

    @JSONField(name = "longitude")
    private double longitude;

    /**
     * Also primitive: a missing rating reads as 0.0f, the same as a rating of zero.
     */
    @JSONField(name = "rating")
    private float rating;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public String getShortAddress() {
        return shortAddress;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setShortAddress(String shortAddress) {
        this.shortAddress = shortAddress;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        // Prints every field; strings are quoted and numbers are not, so a null name shows as
        // name='null'.
        return "Vendor{" +
               "name='" + name + '\'' +
               ", address='" + address + '\'' +
               ", shortAddress='" + shortAddress + '\'' +
               ", tel='" + tel + '\'' +
               ", latitude=" + latitude +
               ", longitude=" + longitude +
               ", rating=" + rating +
               '}';
    }
}
