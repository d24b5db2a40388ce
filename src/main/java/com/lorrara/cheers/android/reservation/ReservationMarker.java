/*
 * An empty interface that declares no methods; implementing it adds no behavior.
 */
package com.lorrara.cheers.android.reservation;

public interface ReservationMarker {

}
