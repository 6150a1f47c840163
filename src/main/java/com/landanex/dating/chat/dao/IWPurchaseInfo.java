/*
 * Holds one purchase record as stored fields: product and order ids, payload, token, purchase time
 * as formatted text, integer state codes and an id. fromPurchase builds one from a purchase
 * object. It copies fields from purchase.e.c, turns a boolean and an enum into integers and stamps
 * the record-on-server state the caller gives.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.utils.DateUtils;

import d.c.a.a.a.d_2;
import d.c.a.a.a.i_2;

import java.util.Date;

public class IWPurchaseInfo extends DaoSerializable{
    /**
     * A named code with value 0; this file only declares it.
     */
    public static final int NO_RECORD_ON_SERVER = 0;

    private Long id;

    private String productId;

    private String developerPayload;

    private String purchaseToken;

    private String orderId;

    /**
     * Stored as text made by DateUtils.formatDateTime, not as a Date or a number.
     */
    private String purchaseTime;

    private Integer purchaseState;

    /**
     * Holds 1 or 0 when filled by fromPurchase, and stays null on objects built any other way
     * until a setter is called.
     */
    private Integer autoRenewing;

    private Integer recordOnServerState;
    
    public IWPurchaseInfo() {
	}
    
    public void setId(Long id) {
		this.id = id;
	}
    
    public String getDeveloperPayload() {
		return developerPayload;
	}
    
    public Long getId() {
		return id;
	}
    
    public String getOrderId() {
		return orderId;
	}
    
    public String getProductId() {
		return productId;
	}
    
    public Integer getPurchaseState() {
		return purchaseState;
	}
    
    public String getPurchaseTime() {
		return purchaseTime;
	}
    
    public String getPurchaseToken() {
		return purchaseToken;
	}
    
    public Integer getRecordOnServerState() {
		return recordOnServerState;
	}
    
    @Override
	public String toString() {
		return "IWPurchaseInfo{" +
				"id=" + id +
				", product_id='" + productId + '\'' +
				", developer_payload='" + developerPayload + '\'' +
				", purchase_token='" + purchaseToken + '\'' +
				", order_id='" + orderId + '\'' +
				", purchase_time='" + purchaseTime + '\'' +
				", purchase_state=" + purchaseState +
				", auto_renewing=" + autoRenewing +
				", record_on_server_state=" + recordOnServerState +
				'}';
	}

    public IWPurchaseInfo(Long id, String productId, String developerPayload, String purchaseToken, String orderId, String purchaseTime, Integer purchaseState, Integer autoRenewing, Integer recordOnServerState) {
        this.id = id;
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
        this.recordOnServerState = recordOnServerState;
    }
    
    public void setDeveloperPayload(String developerPayload) {
		this.developerPayload = developerPayload;
	}
    
    public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
    
    public void setProductId(String productId) {
		this.productId = productId;
	}
    
    public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
    
    public void setPurchaseToken(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}
    
    public Integer getAutoRenewing() {
		return autoRenewing;
	}

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setRecordOnServerState(Integer recordOnServerState) {
        this.recordOnServerState = recordOnServerState;
    }

    public void setAutoRenewing(Integer autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public static IWPurchaseInfo fromPurchase(i_2 purchase, int recordOnServerState) {
        IWPurchaseInfo model = new IWPurchaseInfo();
        // Every field below comes from this one nested object, so purchase and its nested objects
        // must be non-null.
        d_2 json = purchase.e.c;
        // A true flag becomes 1 and false becomes 0, so autoRenewing is never null after this
        // method.
        model.setAutoRenewing(json.h ? 1 : 0);
        model.setDeveloperPayload(json.f);
        model.setOrderId(json.a);
        model.setProductId(json.c);
        model.setPurchaseToken(json.g);
        Date purchaseDate = json.d_4;
        // Without a date, purchaseTime stays null instead of getting a formatted string.
        if(purchaseDate != null){
            model.setPurchaseTime(DateUtils.formatDateTime(purchaseDate));
        }
        // The enum constant is stored by position, so the third constant gives 2; reordering that
        // enum's constants changes what stored values mean.
        model.setPurchaseState(json.e.ordinal());
        model.setRecordOnServerState(recordOnServerState);
        // The id is left null, since no step above sets it.
        return model;
    }
}
