/*
 * Failure reasons with a nominal HTTP status; APIRequest picks the constant from the real status,
 * so API_ERROR stands for every other one.
 */
package com.jalsafen.request;

/**
 * Why a request failed, with the HTTP status that stands for it (0 where none came back).
 */
public enum ErrorType {
    UNEXPECTED_ERROR(0),
    NETWORK_ERROR(0),
    API_ERROR(400),
    UNAUTHORIZED(401),
    FORCE_UPDATE(426);

    private final int responseCode;

    ErrorType(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
