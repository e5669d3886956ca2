/*
 * Retrofit interface for the reservation backend. Each method is asynchronous and reports through
 * its Callback. The @Path arguments fill the placeholders in the URL, and @Body objects are
 * serialized by the adapter's converter.
 */
package com.teldevik.appbuilder.tablereservation.data.apis;

import com.teldevik.appbuilder.tablereservation.data.model.Outlets;
import com.teldevik.appbuilder.tablereservation.data.model.PaymentStatusRequest;
import com.teldevik.appbuilder.tablereservation.data.model.PaymentStatusResponse;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationRequest;
import com.teldevik.appbuilder.tablereservation.data.model.ReservationResponse;
import com.teldevik.appbuilder.tablereservation.data.model.TROutletSettings;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ReservationApi {

    @GET("/outlets")
    void getOutlets(Callback<Outlets> callback);

    @GET("/outlets/{locationId}/settings")
    void getOutletSettings(@Path("locationId") int locationId, Callback<TROutletSettings> callback);

    /**
     * ReservationRequest.outletSettings is transient, so Gson leaves it out of this body.
     */
    @POST("/sites/{cloudSiteId}/locations/{locationId}/reservations")
    void postReservationRequest(@Path("cloudSiteId") int cloudSiteId, @Path("locationId") int locationId,
                                @Body ReservationRequest request, Callback<ReservationResponse> callback);

    /**
     * reservationId is a long, the same type as ReservationResponse.Reservation.getId().
     */
    @POST("/sites/{cloudSiteId}/reservations/{reservationId}/payment_status")
    void updatePaymentStatus(@Path("cloudSiteId") int cloudSiteId, @Path("reservationId") long reservationId,
                             @Body PaymentStatusRequest request, Callback<PaymentStatusResponse> callback);
}
