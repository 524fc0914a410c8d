/*
 * Wraps the wallet service calls behind one shared instance. Each public method makes sure the
 * generated PerkWalletAPI interface exists, builds the request through it and starts it with
 * executeAsync, handing over the caller's listener for the result. The interface is built lazily
 * on the first request, from the environment read through the given Context, and is rebuilt
 * whenever EnvironmentUtil reports a switch. Any exception thrown while building or starting a
 * request is logged and turned into an UNEXPECTED_ERROR failure with a null second argument,
 * delivered synchronously to the listener if one was given.
 */
package com.obdarex.perkwallet.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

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
import com.jalsafen.request.APIRequestFacade;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.model.Data;
import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.util.PerkLogger;

import java.util.Map;

import retrofit2.http.Query;

/**
 * This class provides APIs for calling PerkWallet-Service.
 */
public class PerkWalletAPIController implements EnvironmentUtil.OnEnvironmentSwitchListener {

    /***************    Member variables     ***************/

    private static final String LOG_TAG = PerkWalletAPIController.class.getSimpleName();

    /**
     * Created eagerly when the class is loaded, so the private constructor has already registered
     * this instance for environment switches before any caller can issue a request.
     */
    public static PerkWalletAPIController INSTANCE = new PerkWalletAPIController();

    /**
     * Perk API endpoints
     */
    private static final String DEV_PERK_API_REQUEST_URL = "http://api-v2-dev.wallet.example";
    /**
     * Chosen by getPerkWalletAPIBaseUrl; the production URL is also the fallback for any
     * environment other than DEV and PROD.
     */
    private static final String PROD_PERK_API_REQUEST_URL = "https://api-v2.wallet.example";

    /**
     * PerkWalletAPI represents the API interface for the APIRequestFacade to create.
     */
    private PerkWalletAPI mPerkWalletAPI = null;

    /**
     * Private constructor for this singleton class.
     */
    private PerkWalletAPIController() {
        // Registration lets onEnvironmentSwitched replace the cached interface; without it, an
        // interface built for one environment would keep being used after a switch, because the
        // Context-based builder returns early once the field is set.
        EnvironmentUtil.INSTANCE.addOnEnvironmentSwitchListener(this);
    }

    /**
     * Get featured rewards / gift cards list
     *
     * @param requestParams Query information needed to make the request
     * @param listener   OnRequestFinishedListener class to get notify of the API request life cycle(onSuccess, onFailure)
     */
    public void getFeaturedRewardGiftCards(@NonNull Context context, @NonNull Map<String, String> requestParams, @NonNull OnRequestFinishedListener<RewardsGiftCardsModel> listener) {

        // Every request method below follows this same shape; the try covers both building the
        // interface and starting the request, so a failure in either reaches the listener as
        // UNEXPECTED_ERROR instead of propagating to the caller.
        try {
            // Must run before the field is dereferenced on the next line: on the first call it
            // reads the environment from the Context and builds the interface, and afterwards it
            // returns immediately.
            createPerkWalletAPI(context);
            // The query map is handed over as it is; the outcome reaches the caller only through
            // the listener's success or failure callbacks, never through a return value.
            mPerkWalletAPI.getFeaturedRewardGiftCards(requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while getting rewards / gift cards:", e);
            if (listener != null) {
                // Called on the caller's thread, with null as the second argument because no
                // request produced a response.
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    public void getRecommendedRewardGiftCards(@NonNull Context context, int page, int size, @NonNull OnRequestFinishedListener<RewardsGiftCardsModel> listener) {
        try {
            createPerkWalletAPI(context);
            // page and size are passed through unchecked, so any bounds the caller needs must be
            // enforced before this call.
            mPerkWalletAPI.getRecommendedRewardGiftCards(page, size).executeAsync(context, listener);

        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while getting recommended(purchasable) rewards / gift cards:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    //Announcement

    public void getAnnouncement(@NonNull Context context, @NonNull String announcementId, @NonNull OnRequestFinishedListener<Announcement> listener) {
        try {
            createPerkWalletAPI(context);
            // Unlike the user-specific calls, no token argument is sent; the announcement is
            // looked up by its id alone.
            mPerkWalletAPI.getAnnouncement(announcementId).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while getting announcement:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    // update user info
    public void updateUserInfo(@NonNull Context context, @NonNull Map<String, String> requestParams, @Nullable final OnRequestFinishedListener<PerkUser> listener) {
        try {
            createPerkWalletAPI(context);
            // The first argument is the facade's access-token placeholder, not a token held by
            // this class; the same placeholder appears in the other calls that take a token
            // argument.
            mPerkWalletAPI.updateUserInfo(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while updating user details", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }


    //get user info
    public void getUserInfo(@NonNull Context context, @Nullable final OnRequestFinishedListener<PerkUser> listener) {
        try {
            createPerkWalletAPI(context);
            // Takes nothing beyond the token placeholder; the listener receives the user as a
            // PerkUser.
            mPerkWalletAPI.getUserInfo(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error while fetching user details", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* PushDevice */

    public void postPushTokenRegistration(@NonNull Context context, @NonNull String pushToken, @NonNull String pushTokenType, @NonNull String deviceReferenceId,
                                          @NonNull String deviceTypeId, @NonNull String deviceCreateDate, @Nullable final OnRequestFinishedListener<Data> listener) {

        try {
            createPerkWalletAPI(context);
            // The five device values are forwarded as strings in this order, including the
            // creation date, so formatting them is up to the caller.
            mPerkWalletAPI.postPushTokenRegistration(pushToken, pushTokenType, deviceReferenceId, deviceTypeId, deviceCreateDate).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with postPushTokenRegistration():", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }


    /* KYCLimits */

    public void getKycLimitInfo(@NonNull Context context, @NonNull final OnRequestFinishedListener<Data> listener) {
        try {
            createPerkWalletAPI(context);
            // The result is typed as the generic Data model, so the listener has to interpret its
            // contents itself.
            mPerkWalletAPI.getKycLimitInfo(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getKycLimitInfo:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Initial Rewards */

    public void getInitRewards(@NonNull Context context, @NonNull final OnRequestFinishedListener<Brands> listener) {
        try {
            createPerkWalletAPI(context);
            // Sends neither a token nor any parameters; the result is parsed into Brands.
            mPerkWalletAPI.getInitRewards().executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getInitRewards:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Send User Info to Redeem Service */

    public void getRedeemUserInfo(@NonNull Context context, @NonNull final OnRequestFinishedListener<RedeemUserInfo> listener) {
        try {
            createPerkWalletAPI(context);
            // Token-bearing call whose response is parsed into RedeemUserInfo.
            mPerkWalletAPI.getRedeemUserInfo(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getRedeemUserInfo:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Post Ad Watch and Award Data */

    public void postAdWatchAwardData(@NonNull Context context, @NonNull String offerId, @NonNull String swrveEventName,
                                     @NonNull final OnRequestFinishedListener<AdWatchAwardData> listener) {

        try {
            createPerkWalletAPI(context);
            // The offer id and swrveEventName are sent unchanged together with the token
            // placeholder.
            mPerkWalletAPI.postAdWatchAwardData(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, offerId, swrveEventName).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with postAdWatchAwardData():", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }


    /* Update */

    public void getVersionChecked(@NonNull Context context, @Query("device_id") @NonNull String deviceId, @Query("device_type") @NonNull String deviceType,
                                  @Query("version") @NonNull String version, @NonNull final OnRequestFinishedListener<UpdateData> listener) {
        try {
            createPerkWalletAPI(context);
            // Device id, device type and version go to the interface in that order; the result is
            // parsed into UpdateData.
            mPerkWalletAPI.getVersionChecked(deviceId, deviceType, version).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getVersionChecked:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* GeoLocation */

    public void getGeoLocation(@NonNull Context context, @NonNull final OnRequestFinishedListener<GeoData> listener) {
        try {
            createPerkWalletAPI(context);
            // Sends no token and no parameters; the result is parsed into GeoData.
            mPerkWalletAPI.getGeoLocation().executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getGeoLocation:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Put Redemption */

    public void putRedemptions(@NonNull Context context, @NonNull Map<String, String> requestParams, @Nullable final OnRequestFinishedListener<Data> listener) {
        try {
            createPerkWalletAPI(context);
            // The map is forwarded with the token placeholder; the put and post variants differ
            // only in the interface method called and the response type, Data here versus
            // PostRedemptionData.
            mPerkWalletAPI.putRedemptions(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with putRedemptions:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Post Redemption */

    public void postRedemptions(@NonNull Context context, @NonNull Map<String, String> requestParams, @Nullable final OnRequestFinishedListener<PostRedemptionData> listener) {
        try {
            createPerkWalletAPI(context);
            mPerkWalletAPI.postRedemptions(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with postRedemptions:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Delete Redemption */

    public void deleteRedemption(@NonNull Context context, @NonNull String perkUserId, @NonNull String redemptionId, @Nullable final OnRequestFinishedListener<Data> listener) {
        try {
            createPerkWalletAPI(context);
            // Identifies the redemption by the given user id and redemption id instead of the
            // token placeholder, so the caller must supply the user id explicitly.
            mPerkWalletAPI.deleteRedemption(perkUserId, redemptionId).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with deleteRedemption:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Get Redemptions */

    public void getRedemptions(@NonNull Context context, @Nullable final OnRequestFinishedListener<GetRedemptionsData> listener) {
        try {
            createPerkWalletAPI(context);
            // Fetched with the token placeholder only; the result is parsed into
            // GetRedemptionsData.
            mPerkWalletAPI.getRedemptions(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getRedemptions:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Post Twilio Code Verification */

    public void postTwilioCodeVerification(@NonNull Context context, @NonNull Map<String, String> requestParams, @Nullable final OnRequestFinishedListener<Data> listener) {
        try {
            createPerkWalletAPI(context);
            // Forwards the caller's map with the token placeholder and reports the response as
            // Data; getTwilioCode below takes arguments of the same shape.
            mPerkWalletAPI.postTwilioCodeVerification(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with postTwilioCodeVerification:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Get Twilio Code */

    public void getTwilioCode(@NonNull Context context, @NonNull Map<String, String> requestParams, @Nullable final OnRequestFinishedListener<Data> listener) {
        try {
            createPerkWalletAPI(context);
            mPerkWalletAPI.getTwilioCode(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getTwilioCode:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Get Setting Info */

    public void getSettingInfo(@NonNull Context context, @Nullable final OnRequestFinishedListener<SettingsInfoData> listener) {
        try {
            createPerkWalletAPI(context);
            // Sends no token argument; the result is parsed into SettingsInfoData.
            mPerkWalletAPI.getSettingInfo().executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getSettingInfo:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Post Redeem Referral Code */

    public void postRedeemReferralCode(@NonNull Context context, @NonNull Map<String, String> requestParams, @Nullable final OnRequestFinishedListener<Data> listener) {
        try {
            createPerkWalletAPI(context);
            // Writes the placeholder into the caller's map under access_token before sending, so
            // the map passed in is changed and must be mutable; an immutable map throws here and
            // is reported as UNEXPECTED_ERROR. The placeholder is also passed as the separate
            // token argument.
            requestParams.put("access_token", APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER);
            mPerkWalletAPI.postRedeemReferralCode(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, requestParams).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with postRedeemReferralCode:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Get Plastik Card Balance */

    public void getPlastikCardBalance(@NonNull Context context, @Nullable final OnRequestFinishedListener<PlastikBalanceData> listener) {
        try {
            createPerkWalletAPI(context);
            // Token-bearing call; the response is parsed into PlastikBalanceData.
            mPerkWalletAPI.getPlastikCardBalance(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER).executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getPlastikCardBalance:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    /* Get Tango Card */
    public void getTangoCard(@NonNull Context context, @NonNull String id, @NonNull final OnRequestFinishedListener<TangoCard> listener) {
        try {
            createPerkWalletAPI(context);
            // A fixed third argument, "tango", is sent together with the card id and the token
            // placeholder.
            mPerkWalletAPI.getTangoCard(APIRequestFacade.ACCESS_TOKEN_PLACEHOLDER, id, "tango").executeAsync(context, listener);
        } catch (Exception e) {
            PerkLogger.e(LOG_TAG, "Error with getTangoCard:", e);
            if (listener != null) {
                listener.onFailure(ErrorType.UNEXPECTED_ERROR, null);
            }
        }
    }

    @Override
    public void onEnvironmentSwitched(@NonNull EnvironmentUtil.Environment newEnvironment) {
        // Rebuilds unconditionally, replacing the cached interface so that later requests go to
        // the new environment's base URL; this is the only path that replaces an interface that
        // already exists.
        createPerkWalletAPI(newEnvironment);
    }

    /**
     * This method create the API interface with the APIRequestFacade.
     */
    private void createPerkWalletAPI(@NonNull EnvironmentUtil.Environment newEnvironment) {
        String baseUrl = getPerkWalletAPIBaseUrl(newEnvironment);
        // The facade is asked for a client bound to the base URL, from which the PerkWalletAPI
        // implementation is generated and cached in the field.
        mPerkWalletAPI = APIRequestFacade.INSTANCE.create(baseUrl).create(PerkWalletAPI.class);

    }

    /**
     * This method create the API interface with the APIRequestFacade.
     */
    private void createPerkWalletAPI(@NonNull Context context) {
        // Once built, the interface is reused, so the Context is read only on the first request;
        // later environment changes arrive through onEnvironmentSwitched instead.
        if (mPerkWalletAPI != null) {
            return;
        }

        EnvironmentUtil.Environment newEnvironment = EnvironmentUtil.INSTANCE.getCurrentEnvironment(context);

        createPerkWalletAPI(newEnvironment);
    }

    /**
     * This method returns the Base Url used by Perk Wallet.
     *
     * @return the base url for the given environment
     */
    @NonNull
    private String getPerkWalletAPIBaseUrl(@NonNull EnvironmentUtil.Environment environment) {
        // Starts from the production URL so that an unsupported environment still yields a usable
        // address: DEV maps to the dev URL, PROD to the production URL, and any other value logs
        // an error and keeps production.
        String baseUrl = PROD_PERK_API_REQUEST_URL;
        switch (environment) {
            case DEV:
                baseUrl = DEV_PERK_API_REQUEST_URL;
                break;
            case PROD:
                baseUrl = PROD_PERK_API_REQUEST_URL;
                break;
            default:
                PerkLogger.e(LOG_TAG, "Environment is not supported for PerkWallet API requests.");
        }
        return baseUrl;
    }


}
