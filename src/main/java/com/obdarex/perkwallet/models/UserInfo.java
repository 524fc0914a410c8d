/*
 * Gson model of delivery details: ten string fields, each exposed and mapped to the snake_case key
 * its @SerializedName names. Gson fills them and getters read them back, and there are no setters,
 * so an instance holds only what its JSON gave. A key the JSON lacks leaves its field null, so
 * callers must allow for null from every getter.
 */
package com.obdarex.perkwallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delivery details of a redeeming member.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1904367625419815370L;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * This is the second address line; like every field here it stays null when the JSON leaves it
     * out.
     */
    @Expose
    @SerializedName("address2")
    private String address2;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("zip")
    private String zip;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("email")
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
