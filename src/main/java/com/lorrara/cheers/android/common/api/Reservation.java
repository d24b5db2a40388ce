/*
 * Models a reservation tied to an order, with four status codes, and is mapped from JSON by
 * fastjson. A static factory builds a first-time default from an Order. clone makes a
 * field-by-field copy. Reservations are linked to their order by the order's id string, not by
 * holding the Order object.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorrara.base.util.CommonUtils;

import java.io.Serializable;

public class Reservation implements Serializable, Cloneable {
    private static final long serialVersionUID = 7685708784013865826L;
    /**
     * Values for reservationStatus, 0 through 3. The factory starts new reservations at
     * STATUS_NEW.
     */
    public static final int STATUS_NEW = 0;
    public static final int STATUS_WAIT = 1;
    public static final int STATUS_HANDLED = 2;
    public static final int STATUS_CANCELED = 3;

    @JSONField(name = "overrode")
    private boolean overrode;

    @JSONField(name = "reservationTime")
    private long reservationTime;

    @JSONField(name = "peopleCount")
    private int peopleCount;

    /**
     * Holds the owning order's id; the factory copies it from Order.getId.
     */
    @JSONField(name = "orderUniqueId")
    private String orderUniqueId;

    @JSONField(name = "reservationStatus")
    private int reservationStatus;

    @JSONField(name = "uniqueId")
    private String id;

    /**
     * 为首次预订生成默认数据，预订时间设为今天
     *
     * @param order 所属订单
     * @return 默认创建的预订
     */
    public static Reservation generateDefaultReservation(Order order){
        // The order must be non-null. id is left null and overrode false, since neither is set.
        // The time is whatever CommonUtils.getTodayTimeInMillis returns.
        Reservation reservation = new Reservation();

        reservation.setOrderUniqueId(order.getId());
        reservation.setReservationStatus(Reservation.STATUS_NEW);
        // Every default reservation starts at four people.
        reservation.setPeopleCount(4);
        reservation.setReservationTime(CommonUtils.getTodayTimeInMillis());

        return reservation;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy. All fields are primitives or immutable Strings, so
        // the copy shares nothing that can change with the source. Being public, it can be called
        // from other classes.
        return super.clone();
    }

    public String getId() {
        return id;
    }

    public String getOrderUniqueId() {
        return orderUniqueId;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public int getReservationStatus() {
        return reservationStatus;
    }

    public long getReservationTime() {
        return reservationTime;
    }

    public boolean isOverrode() {
        return overrode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderUniqueId(String orderUniqueId) {
        this.orderUniqueId = orderUniqueId;
    }

    public void setOverrode(boolean overrode) {
        this.overrode = overrode;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setReservationStatus(int reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public void setReservationTime(long reservationTime) {
        this.reservationTime = reservationTime;
    }

    @Override
    public String toString() {
        return "Reservation{" +
                "overrode=" + overrode +
                ", reservationTime=" + reservationTime +
                ", peopleCount=" + peopleCount +
                ", orderUniqueId=" + orderUniqueId +
                ", reservationStatus=" + reservationStatus +
                ", id=" + id +
                '}';
    }

}
