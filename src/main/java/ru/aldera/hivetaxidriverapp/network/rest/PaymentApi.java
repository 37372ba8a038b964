/*
 * Retrofit interface that PUTs a Qiwi payment amount as a form-encoded field. The organization id
 * and the phone number are placed into the URL path.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface PaymentApi {
    @FormUrlEncoded
    @PUT("/api/1.0/qiwi/payment/org/{org_id}/phone/{phone_number}")
    void qiwiPayment(@Path("org_id") String orgId, @Path("phone_number") String phoneNumber, @Field("amount") String sum, Callback<CQiwiResult> cb);
}
