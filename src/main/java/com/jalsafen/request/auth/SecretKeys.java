/*
 * A value holder the application fills through SecretKeysRequester; of the constructor arguments,
 * the object keeps apiSecretKey.
 */
package com.jalsafen.request.auth;

/**
 * The app's keys. apiSecretKey signs requests; the others are the API client's credentials.
 */
public class SecretKeys {

    public final String apiSecretKey;

    public SecretKeys(String apiSecretKey, String apiKey, String clientId, String clientKey2, String clientKey3) {
        this.apiSecretKey = apiSecretKey;
    }
}
