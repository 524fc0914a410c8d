/*
 * Declares the app's REST calls for Retrofit. Each method names an HTTP verb and a path relative
 * to the base URL, and its return type gives the model the answer's data is read into. Calls for
 * the member put access_token in the query string, except getTangoCard, which puts it in the path.
 * Form-encoded calls send their @Field and @FieldMap values as the request body. The map-based
 * calls send whatever keys the caller adds, so the keys listed per method are the only contract.
 */
package com.obdarex.perkwallet.custom;

import com.jalsafen.request.APIRequest;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.models.AdWatchAwardData;
import com.obdarex.perkwallet.models.Announcement;
import com.obdarex.perkwallet.models.Brands;
import com.obdarex.perkwallet.models.GeoData;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.models.PlastikBalanceData;
import com.obdarex.perkwallet.models.PostRedemptionData;
import com.obdarex.perkwallet.models.RedeemUserInfo;
import com.obdarex.perkwallet.models.RewardsGiftCardsModel;
import com.obdarex.perkwallet.models.SettingsInfoData;
import com.obdarex.perkwallet.models.TangoCard;
import com.obdarex.perkwallet.models.UpdateData;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The PerkWallet API as PerkWalletAPIController calls it. Every answer is the envelope
 * {"message": ..., "data": ...}. accessToken arguments carry the access-token placeholder, which is
 * replaced with the session's token when the request is sent.
 */
public interface PerkWalletAPI {

    /**
     * Rewards, a page at a time. Parameters: limit, offset, filter (price or brand), featured (1),
     * reward_type (a type uuid). An empty page fails with "no rewards to display".
     */
    @GET("v1/rewards")
    APIRequest<RewardsGiftCardsModel> getFeaturedRewardGiftCards(@QueryMap Map<String, String> requestParams);

    /** Gift cards by price; page counts from 1. */
    @GET("v1/rewards/recommended")
    APIRequest<RewardsGiftCardsModel> getRecommendedRewardGiftCards(@Query("page") int page, @Query("size") int size);

    /**
     * announcementId is inserted into the path and URL-encoded by Retrofit, so a value containing
     * a slash stays one segment; no token is sent.
     */
    @GET("v1/announcements/{announcement_id}")
    APIRequest<Announcement> getAnnouncement(@Path("announcement_id") String announcementId);

    /** Keys: gender (male or female), birthday (yyyy-MM-dd), first_name, last_name. */
    @FormUrlEncoded
    @PUT("v1/user")
    APIRequest<PerkUser> updateUserInfo(@Query("access_token") String accessToken, @FieldMap Map<String, String> requestParams);

    /**
     * Reads the same PerkUser answer that updateUserInfo returns, using a GET with no body.
     */
    @GET("v1/user")
    APIRequest<PerkUser> getUserInfo(@Query("access_token") String accessToken);

    /**
     * This is the only form call here without an access token. Push token, token type and device
     * details go as five separate form fields, and Retrofit leaves out any field passed as null;
     * device_create_date is a plain string, so its format is up to the caller.
     */
    @FormUrlEncoded
    @POST("v1/push_devices")
    APIRequest<Data> postPushTokenRegistration(@Field("push_token") String pushToken, @Field("push_token_type") String pushTokenType,
                                               @Field("device_reference_id") String deviceReferenceId, @Field("device_type_id") String deviceTypeId,
                                               @Field("device_create_date") String deviceCreateDate);

    /**
     * Typed as the bare Data envelope, so no limit fields are parsed into a model.
     */
    @GET("v1/kyc_limits")
    APIRequest<Data> getKycLimitInfo(@Query("access_token") String accessToken);

    /** The reward types and brands. */
    @GET("v1/rewards/init")
    APIRequest<Brands> getInitRewards();

    @GET("v1/redeem/user_info")
    APIRequest<RedeemUserInfo> getRedeemUserInfo(@Query("access_token") String accessToken);

    /**
     * The token goes in the query string, while offer_id and swrve_event_name go in the form body.
     */
    @FormUrlEncoded
    @POST("v1/ad_watch_awards")
    APIRequest<AdWatchAwardData> postAdWatchAwardData(@Query("access_token") String accessToken, @Field("offer_id") String offerId,
                                                      @Field("swrve_event_name") String swrveEventName);

    /** Fails with HTTP 426 (FORCE_UPDATE) when version is below the minimum the server accepts. */
    @GET("v1/version_check")
    APIRequest<UpdateData> getVersionChecked(@Query("device_id") String deviceId, @Query("device_type") String deviceType,
                                             @Query("version") String version);

    /**
     * Takes no arguments, and GeoData declares no fields, so only the envelope is read.
     */
    @GET("v1/geo.json")
    APIRequest<GeoData> getGeoLocation();

    /** Marks a redemption. Keys: redemption_uuid, status (used or unused). */
    @FormUrlEncoded
    @PUT("v1/redemptions")
    APIRequest<Data> putRedemptions(@Query("access_token") String accessToken, @FieldMap Map<String, String> requestParams);

    /**
     * Redeems a reward for points. Keys: reward_uuid (the uuid of the chosen child), and the
     * delivery details first_name, last_name, email, phone, address, address2, city, state, zip,
     * country.
     */
    @FormUrlEncoded
    @POST("v1/redemptions")
    APIRequest<PostRedemptionData> postRedemptions(@Query("access_token") String accessToken, @FieldMap Map<String, String> requestParams);

    /** Cancels a pending redemption. The callers pass the stored access token as perkUserId. */
    @DELETE("v1/users/{perk_user_id}/redemptions/{redemption_uuid}")
    APIRequest<Data> deleteRedemption(@Path("perk_user_id") String perkUserId, @Path("redemption_uuid") String redemptionId);

    /**
     * A token-only GET with no paging parameters.
     */
    @GET("v1/redemptions")
    APIRequest<GetRedemptionsData> getRedemptions(@Query("access_token") String accessToken);

    /** Checks the code sent to the phone. Keys: code. */
    @FormUrlEncoded
    @POST("v1/phone/verification")
    APIRequest<Data> postTwilioCodeVerification(@Query("access_token") String accessToken, @FieldMap Map<String, String> requestParams);

    /** Sends a verification code. Keys: phone, country_code, method (sms or call). */
    @FormUrlEncoded
    @POST("v1/phone/code")
    APIRequest<Data> getTwilioCode(@Query("access_token") String accessToken, @FieldMap Map<String, String> requestParams);

    /**
     * Takes neither a token nor any parameters.
     */
    @GET("v1/settings")
    APIRequest<SettingsInfoData> getSettingInfo();

    /** Keys: referral_code. The controller also puts access_token into the map. */
    @FormUrlEncoded
    @POST("v1/referrals")
    APIRequest<Data> postRedeemReferralCode(@Query("access_token") String accessToken, @FieldMap Map<String, String> requestParams);

    /**
     * A token-only GET; PlastikBalanceData declares no fields, so only the envelope is read.
     */
    @GET("v1/plastik/balance")
    APIRequest<PlastikBalanceData> getPlastikCardBalance(@Query("access_token") String accessToken);

    /**
     * The gift card of a fulfilled redemption; provider is "tango". The token goes in the path
     * because Retrofit takes no @Path after a @Query.
     */
    @GET("v1/users/{access_token}/redemptions/{redemption_uuid}/card")
    APIRequest<TangoCard> getTangoCard(@Path("access_token") String accessToken, @Path("redemption_uuid") String id,
                                       @Query("provider") String provider);
}
