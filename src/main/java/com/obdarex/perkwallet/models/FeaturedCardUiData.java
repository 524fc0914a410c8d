/*
 * Bundles four display strings for one card, set by the constructor and then read or changed
 * through public fields.
 */
package com.obdarex.perkwallet.models;

public class FeaturedCardUiData {

    public String mTitle;
    public String mImageUrl;
    public String mDesc;
    public String mCost;

    public FeaturedCardUiData(String title, String imageurl, String desc, String cost){
        mTitle = title;
        mImageUrl = imageurl;
        mDesc = desc;
        mCost = cost;
    }
}
