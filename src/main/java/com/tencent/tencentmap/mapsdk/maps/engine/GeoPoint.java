/*
 * Holds a pair of integer coordinates that can be passed between processes as a Parcelable.
 * MapEngine.fromScreenLocation builds one from latitude and longitude scaled by 1E6, with latitude
 * in pointX. Equality compares both integers, and the parcel form is the two ints in X then Y
 * order.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPoint implements Parcelable {

	public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {

		public GeoPoint createFromParcel(Parcel in) {
			return new GeoPoint(in);
		}

		public GeoPoint[] newArray(int size) {
			return new GeoPoint[size];
		}
	};
	
	private int pointX;
	private int pointY;
	
	/**
	 * Fixed defaults, which MapEngine.fromScreenLocation also returns when it has no native
	 * engine.
	 */
	public GeoPoint() {
		this.pointX = -35000001;
		this.pointY = -135000001;
	}
	
	public GeoPoint(int lat, int lng) {
		this.pointX = lat;
		this.pointY = lng;
	}
	
	public GeoPoint(GeoPoint geoPoint) {
        this();
        pointX = geoPoint.pointX;
        pointY = geoPoint.pointY;
    }

	public int getPointX() {
		return this.pointX;
	}
	
	public void setPointX(int mPointX) {
		this.pointX = mPointX;
	}
	
	public void copyFrom(GeoPoint geoPoint) {
		this.pointX = geoPoint.getPointX();
		this.pointY = geoPoint.getPointY();
	}
	
	public int getPointY() {
		return this.pointY;
	}
	
	public void setPointY(int mPointY) {
		this.pointY = mPointY;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public boolean equals(Object obj) {
		if ((obj instanceof GeoPoint)) {
			return (this.pointX == ((GeoPoint) obj).pointX)
					&& (this.pointY == ((GeoPoint) obj).pointY);
		} else {
			return false;
		}
	}
	
	public String toString() {
		return String.valueOf(this.pointX) + "," + this.pointY;
	}
	
	/**
	 * Writes X then Y; the private Parcel constructor reads them back in the same order, so both
	 * must change together.
	 */
	public void writeToParcel(Parcel out, int flag) {
		out.writeInt(this.pointX);
		out.writeInt(this.pointY);
	}
	

	private GeoPoint(Parcel in) {
		this.pointX = in.readInt();
		this.pointY = in.readInt();
	}
}
