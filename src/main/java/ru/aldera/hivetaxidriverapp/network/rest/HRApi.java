/*
 * Retrofit interface that declares the driver-app HTTP calls: phone registration and code
 * verification, the car lookup, the driver search, the car dictionaries and driver submission.
 * Every method returns void and hands its parsed reply to a Callback, so each call runs
 * asynchronously. Several methods share one path and differ only in their query parameters or
 * reply type, so the overload a caller picks decides what is sent and how the JSON is parsed.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import ru.aldera.hivetaxidriverapp.ui.registration.request.DriverRegistration;
import ru.aldera.hivetaxidriverapp.ui.registration.common.CarDetailsResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.CredentialsResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.IdResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.OptionalIdResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.CountryListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.WorkerResponse;

public interface HRApi {

    /*************** central *************************/

    @GET("/api/driver/app/1.0/registration/verify")
    void verifyCentralRegistration(@Query("phone") String phone, @Query("code") String pincode, @Query("profile") String profile, Callback<HRLoginResult> cb);


    /**
     * Starts direct registration on the 1.0 register path and sends the confirmation type under
     * the query key method. A second overload takes only the phone.
     */
    @GET("/api/driver-app/1.0/profile/register")
    void directRegistration(@Query("phone") String phone, @Query("method") String confirmationType, Callback<HRLoginResult> cb);

    /**
     * Verifies the code on the 1.1 path and parses the reply as HRDirectLoginResult, whose result
     * carries identity, owner and secret.
     */
    @GET("/api/driver-app/1.1/profile/verify")
    void verifyDirectRegistration(@Query("phone") String phone, @Query("code") String pincode, @Query("profile") String profile, Callback<HRDirectLoginResult> cb);


    /**
     * Requests device registration with the phone alone. An overload sends the same path with an
     * added method parameter.
     */
    @GET("/api/1.0/device/register")
    void initRegistration(@Query("phone") String phone, Callback<HRLoginResult> cb);

    /**
     * Confirms device registration with the received code and profile, and reads the reply as
     * HRLoginResult.
     */
    @GET("/api/1.0/device/verify")
    void verifyRegistration(@Query("phone") String phone, @Query("code") String pincode, @Query("profile") String profile, Callback<HRLoginResult> cb);

    /**
     * Fetches the car. The caller must supply the Date header and the Authentication signature,
     * because this interface does not compute them.
     */
    @GET("/api/driver-app/1.0/car")
    void getCarInfo(@Header("Date") String date, @Header("Authentication") String signature, Callback<CarDetailsResponse> cb);


    /**
     * Same device register path as the phone-only overload, with the confirmation type sent as
     * method.
     */
    @GET("/api/1.0/device/register")
    void initRegistration(@Query("phone") String phone, @Query("method") String confirmationType, Callback<HRLoginResult> cb);

    /**
     * Uses the 1.1 register path and sends the type under the key confirmationType, where the 1.0
     * calls name it method. The reply is read as HRCallLoginResult, whose result carries an
     * integer id.
     */
    @GET("/api/driver-app/1.1/profile/register")
    void verifyloginRequestcallClicker(@Query("phone") String phone, @Query("confirmationType") String confirmationType, Callback<HRCallLoginResult> cb);

    /**
     * Same 1.1 verify path as verifyDirectRegistration, but it sends only the code, with no phone
     * or profile.
     */
    @GET("/api/driver-app/1.1/profile/verify")
    void verifyDirectRegistration12(@Query("code") String pincode, Callback<HRDirectLoginResult> cb);


    /**
     * 1.0 direct registration that sends no confirmation method.
     */
    @GET("/api/driver-app/1.0/profile/register")
    void directRegistration(@Query("phone") String phone, Callback<HRLoginResult> cb);

    /**
     * A third declaration of the 1.1 verify path with only the code. Its reply is parsed as
     * HRVerifyResult rather than HRDirectLoginResult.
     */
    @GET("/api/driver-app/1.1/profile/verify")
    void initFindVerify(@Query("code") String code, Callback<HRVerifyResult> cb);

    /**************** find driver ***********************/
    @GET("/api/driver-app/1.0/driver/find-driver")
    void initFindDriver(@Header("Date") String date, @Header("Authentication") String signature, @Query("callsign") int callsign, Callback<WorkerResponse> cb);

    /**************** driver registration ************************/
    @GET("/api/driver-app/1.0/dict/car/reg-num-masks")
    void initRegNumMask(Callback<CountryListResponse> cb);

    /**
     * Car brand dictionary, requested without signing headers, like the other dictionary calls.
     */
    @GET("/api/driver-app/1.0/dict/car/brands")
    void initBrands(Callback<DictionaryListResponse> cb);

    /**
     * Sends the brand id as the brand query parameter. The reply has the same dictionary shape as
     * the brand list.
     */
    @GET("/api/driver-app/1.0/dict/car/models")
    void initModels(@Query("brand") int brandId, Callback<DictionaryListResponse> cb);

    /**
     * Body type dictionary, which shares the DictionaryListResponse shape.
     */
    @GET("/api/driver-app/1.0/dict/car/body-types")
    void initBodyTypes(Callback<DictionaryListResponse> cb);

    /**
     * Color dictionary, which shares the DictionaryListResponse shape.
     */
    @GET("/api/driver-app/1.0/dict/car/colors")
    void initColors(Callback<DictionaryListResponse> cb);

    /**
     * Posts the registration form as a JSON request body and reads an IdResponse back.
     */
    @POST("/api/driver-app/1.0/driver/submit")
    void initRegDriverInfo(@Body DriverRegistration driverRegistration, Callback<IdResponse> cb);

    /**
     * Confirms a submitted driver with an integer id and a pin code. The reply is parsed as
     * CredentialsResponse.
     */
    @GET("/api/driver-app/1.0/driver/confirm")
    void initDriverConfirm(@Query("id") int driverId, @Query("code") String pinCode, Callback<CredentialsResponse> cb);

    /**
     * Resubmits a driver by id with the given confirmation type and reads an OptionalIdResponse.
     */
    @GET("/api/driver-app/1.0/driver/resubmit")
    void initDriverReSubmit(@Query("id") int driverId, @Query("confirmationType") String confType, Callback<OptionalIdResponse> cb);
}
