/*
 * The Retrofit interface AuthAPIRequestController creates on the auth base URL, one per
 * environment. Every method sends a form-encoded POST and returns an APIRequest whose payload is
 * an AuthenticatedSession. Retrofit leaves out a field whose argument is null. A field declared
 * encoded is sent without further encoding.
 */
package com.jalsafen.request.auth;

import com.jalsafen.request.APIRequest;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The auth endpoints of the wallet API. Each answers with a session.
 */
interface AuthAPI {

    /** grant_type "password" with email and password, or "refresh_token" with refresh_token. */
    @FormUrlEncoded
    @POST("v1/auth/token")
    APIRequest<AuthenticatedSession> authenticateWithEmail(@Field("grant_type") String grantType, @Field("email") String email,
                                                           @Field("password") String password);

    /**
     * Same endpoint as the email sign-in; the controller passes "refresh_token" as the grant type
     * and the stored refresh token, and the answer replaces the stored session.
     */
    @FormUrlEncoded
    @POST("v1/auth/token")
    APIRequest<AuthenticatedSession> refreshAuthenticationSession(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);

    /** gender and birthday (yyyy-MM-dd) are left out when null. */
    @FormUrlEncoded
    @POST("v1/auth/register")
    APIRequest<AuthenticatedSession> registerWithEmail(@Field("email") String email, @Field("password") String password,
                                                       @Field("password_confirmation") String passwordConfirmation,
                                                       @Field("gender") String gender, @Field("birthday") String birthday);

    /** The timestamp comes already url-encoded from the app. */
    @FormUrlEncoded
    @POST("v1/auth/facebook")
    APIRequest<AuthenticatedSession> authenticateWithFacebook(@Field("fb_access_token") String fbAccessToken,
                                                              @Field(value = "timestamp", encoded = true) String timestamp);
}
