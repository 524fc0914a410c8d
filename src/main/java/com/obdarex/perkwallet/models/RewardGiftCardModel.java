/*
 * Holds a parent reward as six plain strings plus the JSONArray passed in as
 * reward_children_array, all supplied at once through the single constructor. The
 * getParentTITLE/setParentTITLE pair and the getRewardsbrandsBrandName/setRewardsbrandsBrandName
 * pair read and write the same field. A title set through one pair is therefore seen through the
 * other.
 */
package com.obdarex.perkwallet.models;

import org.json.JSONArray;

public class RewardGiftCardModel
{

    /**
     * The empty-string defaults never survive construction, because the only constructor assigns
     * all seven fields. A null argument leaves that field null.
     */
    private String p_reward_uuid = "";
    private String p_reward_type = "";
    private String p_reward_title = "";
    private String p_reward_image_filename = "";
    private String p_reward_description = "";
    private String p_terms = "";
    /**
     * Keeps the caller's JSONArray instance rather than a copy. getParentCHILD returns that same
     * instance, so appending to it changes this model.
     */
    private JSONArray reward_children_array = null;

    public RewardGiftCardModel( String p_reward_uuid, String p_reward_type, String p_reward_title, String p_reward_image_filename, String p_reward_description, String p_terms, JSONArray reward_children_array)
    {
        super();
        this.p_reward_uuid = p_reward_uuid;
        this.p_reward_type = p_reward_type;
        this.p_reward_title = p_reward_title;
        this.p_reward_image_filename = p_reward_image_filename;
        this.p_reward_description = p_reward_description;
        this.p_terms = p_terms;
        this.reward_children_array = reward_children_array;
    }

    public String getParentUUID() {
        return p_reward_uuid;
    }

    public void setParentUUID(String p_reward_uuid) {
        this.p_reward_uuid = p_reward_uuid;
    }

    public String getParentTYPE() {
        return p_reward_type;
    }

    public void setParentTYPE(String p_reward_type) {
        this.p_reward_type = p_reward_type;
    }

    public String getParentTITLE() {
        return p_reward_title;
    }

    public void setParentTITLE(String p_reward_title) {
        this.p_reward_title = p_reward_title;
    }

    public String getParentIMAGE() {
        return p_reward_image_filename;
    }

    public void setParentIMAGE(String p_reward_image_filename) {
        this.p_reward_image_filename = p_reward_image_filename;
    }

    public String getParentDESC() {
        return p_reward_description;
    }

    public void setParentDESC(String p_reward_description) {
        this.p_reward_description = p_reward_description;
    }

    public String getParentTERMS() {
        return p_terms;
    }

    public void setParentTERMS(String p_terms) {
        this.p_terms = p_terms;
    }

    public JSONArray getParentCHILD() {
        return reward_children_array;
    }

    public void setParentCHILD( JSONArray reward_children_array) {
        this.reward_children_array = reward_children_array;
    }

    /**
     * Aliases the title: it returns p_reward_title, the same value that getParentTITLE gives.
     */
    public String getRewardsbrandsBrandName() {
        return p_reward_title;
    }

    public void setRewardsbrandsBrandName(String p_reward_title) {
        this.p_reward_title = p_reward_title;
    }


}
