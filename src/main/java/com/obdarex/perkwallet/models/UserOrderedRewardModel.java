/*
 * Holds one ordered reward as plain text: the order's ids, status, redemption and fulfillment
 * times and gift card link, alongside the reward's own details and its brand name. Every value is
 * kept as a String, including times, price and value, so any parsing is left to callers. An
 * instance is filled once through the fifteen-argument constructor and can then be changed field
 * by field through the setters. Nothing is checked, so null or empty values are stored and
 * returned as given.
 */
package com.obdarex.perkwallet.models;

public class UserOrderedRewardModel {
	/**
	 * Fields are package-private, so other classes in this package can read or write them directly
	 * without going through the accessors.
	 */
	String orderID;
	String rewardID;
	String redemptionDT;
	String status;
	String fulfillmentDT;
	String giftcard_link;
	
	/**
	 * Reward fields are set independently of the order fields, and nothing checks them against
	 * rewardID or rewardBrandID.
	 */
	String rewardTitle;
	String rewardDesc;
	String rewardBrandID;
	String rewardPrice;
	String rewardType;
	String rewardValue;
	String rewardImageFilename;
	String rewardImageFilename2;
	
	String rewardsbrandsBrandName;
	
	/**
	 * All fifteen parameters are Strings, so arguments passed in the wrong order still compile and
	 * are stored under the wrong fields; keep each call in the order shown.
	 */
	public UserOrderedRewardModel(String orderID, String rewardID,
			String redemptionDT, String status, String fulfillmentDT,
			String giftcard_link, String rewardTitle, String rewardDesc,
			String rewardBrandID, String rewardPrice, String rewardType,
			String rewardValue, String rewardImageFilename,
			String rewardImageFilename2, String rewardsbrandsBrandName) {
		super();
		this.orderID = orderID;
		this.rewardID = rewardID;
		this.redemptionDT = redemptionDT;
		this.status = status;
		this.fulfillmentDT = fulfillmentDT;
		this.giftcard_link = giftcard_link;
		this.rewardTitle = rewardTitle;
		this.rewardDesc = rewardDesc;
		this.rewardBrandID = rewardBrandID;
		this.rewardPrice = rewardPrice;
		this.rewardType = rewardType;
		this.rewardValue = rewardValue;
		this.rewardImageFilename = rewardImageFilename;
		this.rewardImageFilename2 = rewardImageFilename2;
		this.rewardsbrandsBrandName = rewardsbrandsBrandName;
	}
	
	
	public void setOrderID(String orderID){
		this.orderID = orderID;
	}
	
	public String getOrderID(){
		return orderID;
	}
	
	public void setRewardID(String rewardID){
		this.rewardID = rewardID;
	}
	
	public String getRewardID(){
		return rewardID;
	}
	
	public void setRedemptionDT(String redemptionDT){
		this.redemptionDT = redemptionDT;
	}
	
	public String getRedemptionDT(){
		return redemptionDT;
	}
	
	public void setStatus(String status){
		this.status = status;
	}
	
	public String getStatus(){
		return status;
	}
	
	public void setFulfillmentDT(String fulfillmentDT){
		this.fulfillmentDT = fulfillmentDT;
	}
	
	public String getFulfillmentDT(){
		return fulfillmentDT;
	}
	
	/**
	 * The accessor names differ from the field: giftcard_link is read and written through
	 * getGiftcardLink and setGiftcardLink.
	 */
	public void setGiftcardLink(String giftcard_link){
		this.giftcard_link = giftcard_link;
	}
	
	public String getGiftcardLink(){
		return giftcard_link;
	}
	
	public void setRewardTitle(String rewardTitle){
		this.rewardTitle = rewardTitle;
	}
	
	public String getRewardTitle(){
		return rewardTitle;
	}
	
	public void setRewardDesc(String rewardDesc){
		this.rewardDesc = rewardDesc;
	}
	
	public String getRewardDesc(){
		return rewardDesc;
	}
	
	public void setRewardBrandID(String rewardBrandID){
		this.rewardBrandID = rewardBrandID;
	}
	
	public String getRewardBrandID(){
		return rewardBrandID;
	}
	
	public void setRewardPrice(String rewardPrice){
		this.rewardPrice = rewardPrice;
	}
	
	public String getRewardPrice(){
		return rewardPrice;
	}
	
	public void setRewardType(String rewardType){
		this.rewardType = rewardType;
	}
	
	public String getRewardType(){
		return rewardType;
	}
	
	public void setRewardValue(String rewardValue){
		this.rewardValue = rewardValue;
	}
	
	public String getRewardValue(){
		return rewardValue;
	}
	
	public void setRewardImageFilename(String rewardImageFilename){
		this.rewardImageFilename = rewardImageFilename;
	}
	
	public String getRewardImageFilename(){
		return rewardImageFilename;
	}
	
	public void setRewardImageFilename2(String rewardImageFilename2){
		this.rewardImageFilename2 = rewardImageFilename2;
	}
	
	public String getRewardImageFilename2(){
		return rewardImageFilename2;
	}
	
	/**
	 * These accessors use rewardsbrandsBrandName, a field separate from rewardBrandID.
	 */
	public void setRewardBrandName(String rewardsbrandsBrandName){
		this.rewardsbrandsBrandName = rewardsbrandsBrandName;
	}
	
	public String getRewardBrandName(){
		return rewardsbrandsBrandName;
	}

}
