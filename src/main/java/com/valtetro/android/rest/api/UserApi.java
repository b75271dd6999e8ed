/*
 * Declares the account, promo, cart, checkout, order and payment calls that the shared adapter
 * turns into HTTP requests. Every method returns at once. The reply, converted by Jackson to the
 * callback's type, reaches the ErrorCallback's success method, while failures reach its
 * handleError. POST methods send their @Field values as a form body and GET methods send @Query
 * values in the URL. Retrofit leaves out null field and query values, and every call carries an
 * api_key.
 */
package com.valtetro.android.rest.api;

import com.valtetro.android.data.ClientTokenResponse;
import com.valtetro.android.data.CreditCardDetail;
import com.valtetro.android.data.Order;
import com.valtetro.android.data.PromoCode;
import com.valtetro.android.data.PromoItem;
import com.valtetro.android.data.ReceiptInfo;
import com.valtetro.android.data.User;
import com.valtetro.android.rest.ErrorCallback;

import java.util.ArrayList;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserApi {

    @FormUrlEncoded
    @POST("/user")
    void signUp(@Field("name") String name,
                @Field("venue_id") String venueId,
                @Field("email") String email,
                @Field("password") String password,
                @Field("zip_code") String zipCode,
                @Field("api_key") String apiKey,
                ErrorCallback<User> callback);

    @FormUrlEncoded
    @POST("/user/login")
    void login(@Field("email") String email,
               @Field("password") String password,
               @Field("venue_id") String venueId,
               @Field("api_key") String apikey,
               ErrorCallback<User> callback);

    @FormUrlEncoded
    @POST("/user/forgotpassword")
    void forgotPassword(@Field("email") String email,
                        @Field("platform") String platform,
                        @Field("api_key") String apikey,
                        ErrorCallback<ReceiptInfo> callback);

    /**
     * Both password entries are sent exactly as given, and nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("/user/setnewpassword")
    void setNewPassword(@Field("new_password") String password,
                        @Field("repeat_new_password") String repetPassword,
                        @Field("auth") String code,
                        @Field("api_key") String apikey,
                        ErrorCallback<ReceiptInfo> callback);

    /**
     * editProfile and changePassword post to the same /user/edit path and differ only in the form
     * fields they send and in the callback type. A null argument, such as a null photo, is simply
     * absent from the form.
     */
    @FormUrlEncoded
    @POST("/user/edit")
    void editProfile(@Field("user_id") String userId,
                     @Field("name") String name,
                     @Field("email") String email,
                     @Field("password") String password,
                     @Field("profile_photo") String photo_base64,
                     @Field("api_key") String apikey,
                     ErrorCallback<ReceiptInfo> callback);

    @FormUrlEncoded
    @POST("/user/edit")
    void changePassword(@Field("user_id") String userId,
                        @Field("password") String password,
                        @Field("new_password") String new_password,
                        @Field("api_key") String apikey,
                        ErrorCallback<Object> callback);

    /**
     * The boolean becomes the text true or false in the query, for example redeemed=false. The
     * user ID is URL-encoded into its path segment.
     */
    @GET("/user/{user_id}/promos")
    void getActivePromoList(@Path("user_id") String userId,
                                @Query("redeemed") boolean redeemed,
                                @Query("api_key") String apikey,
                                ErrorCallback<ArrayList<PromoItem>> callback);

    @FormUrlEncoded
    @POST("/user/{user_id}/promos")
    void addPromoCode(@Path("user_id") String userId,
                      @Field("promo_code") String promoCode,
                      @Field("api_key") String apikey,
                      ErrorCallback<ReceiptInfo> callback);

    @FormUrlEncoded
    @POST("/user/{user_id}/promos/{promo_id}/redeem")
    void redeemActivePromo(@Path("user_id") String userId,
                           @Path("promo_id") String promoId,
                           @Field("api_key") String apikey,
                           ErrorCallback<ReceiptInfo> callback);

    /**
     * getCart and applyPromoCode post to the same /user/cart path, with the cart passed as one
     * prepared string. With an Object callback, Jackson yields plain maps and lists instead of a
     * model class.
     */
    @FormUrlEncoded
    @POST("/user/cart")
    void getCart(@Field("cart") String payload,
                 @Field("user_id") String userId,
                 @Field("vendor_id") String vendorId,
                 @Field("promo_code") String promoCode,
                 @Field("user_seat_id") String userSeatId,
                 @Field("api_key") String apikey,
                 ErrorCallback<Object> callback);

    /**
     * Every amount, card value and flag is a String sent exactly as the caller formats it. Nothing
     * here rounds or validates, so the caller decides, for example, whether total reads 12.50 or
     * 12.5.
     */
    @FormUrlEncoded
    @POST("/user/checkout")
    void checkout(@Field("cart") String payload,
                  @Field("user_id") String userId,
                  @Field("venue_id") String venue_id,
                  @Field("vendor_id") String vendor_id,
                  @Field("total") String total,
                  @Field("tip") String tip,
                  @Field("fee") String fee,
                  @Field("tax") String tax,
                  @Field("order_mode") String order_mode,
                  @Field("order_source") String order_source,
                  @Field("source") String source,
                  @Field("card_number") String card_number,
                  @Field("save_payment_info") String save_payment_info,
                  @Field("exp_date") String exp_date,
                  @Field("encryption_type") String encryption_type,
                  @Field("track_data") String track_data,
                  @Field("user_seat_id") String user_seat_id,
                  @Field("mobile") String mobile,
                  @Field("secondary_email") String secondary_email,
                  @Field("app_ver") String app_ver,
                  @Field("api_key") String apikey,
                  ErrorCallback<Object> callback);

    /**
     * Unlike getCart, this also posts fee, tax and tax_charge_after_discount, and the reply is
     * decoded into PromoCode with unknown fields ignored.
     */
    @FormUrlEncoded
    @POST("/user/cart")
    void applyPromoCode(@Field("user_id") String userId,
                        @Field("cart") String payload,
                        @Field("vendor_id") String vendorId,
                        @Field("promo_code") String promoCode,
                        @Field("fee") String fee,
                        @Field("tax") String tax,
                        @Field("tax_charge_after_discount") String tax_charge_after_discount,
                        @Field("user_seat_id") String userSeatId,
                        @Field("api_key") String apikey,
                        ErrorCallback<PromoCode> callback);

    /**
     * The second argument is sent as the venue_id query. start_date carries whatever text is
     * passed, so the caller fixes its date format.
     */
    @GET("/user/{user_id}/orders")
    void getCurrentOrders(
            @Path("user_id") String userId,
            @Query("venue_id") String vendorId,
            @Query("status") String status,
            @Query("start_date") String simpleDateFormat,
            @Query("api_key") String apikey,
            ErrorCallback<ArrayList<Order>> callback);

    /**
     * As in getCurrentOrders, the second argument is sent as venue_id.
     */
    @FormUrlEncoded
    @POST("/user/payment")
    void savePaymentMethod(
            @Field("user_id") String userId,
            @Field("venue_id") String vendorId,
            @Field("encryption_type") String encryptionType,
            @Field("gateway_payment_token") String token,
            @Field("card_number") String cardNumber,
            @Field("expiration_date") String expiryDate,
            @Field("api_key") String apikey,
            ErrorCallback<Object> callback);

    /**
     * This is a GET, so the user ID travels in the path, and the venue and key travel in the query
     * string rather than in a form.
     */
    @GET("/user/{user_id}/payment")
    void getPaymentProfile(
            @Path("user_id") String userId,
            @Query("venue_id") String vendorId,
            @Query("api_key") String apikey,
            ErrorCallback<CreditCardDetail> callback);

    /**
     * Posts only the venue ID and key, and the token comes back decoded into ClientTokenResponse.
     */
    @FormUrlEncoded
    @POST("/user/{user_id}/gateway_token")
    void getBraintreeToken(@Path("user_id") String userId,
                           @Field("venue_id") String venueId,
                           @Field("api_key") String apikey,
                           ErrorCallback<ClientTokenResponse> callback);

    /**
     * Returns ReceiptInfo, the same type used by forgotPassword, setNewPassword, editProfile and
     * the promo add and redeem calls.
     */
    @FormUrlEncoded
    @POST("/user/email_receipt")
    void sendEmail(@Field("order_id") String orderId,
                   @Field("email") String email,
                   @Field("api_key") String apikey,
                   ErrorCallback<ReceiptInfo> callback);

}
