/*
 * Gson fills both fields by reflection from the JSON keys; there are no setters, and a missing key
 * leaves its field null.
 */
package com.jalsafen.request;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every answer of the API comes in: {"message": ..., "data": ...}. Error answers carry
 * the reason in message and no data.
 */
public class PerkResponse<T> {

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
