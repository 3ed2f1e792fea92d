// Stand-in for the ONE store IAP client's purchase record (no registry serves it).
package com.onestore.iap.api;

import java.io.Serializable;

public class PurchaseData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No constructor or setter assigns these fields, so every getter in this stub returns null or
     * zero, while the real library's purchase record carries the details of an actual purchase.
     */
    private String orderId;
    private String productId;
    private String purchaseId;
    private long purchaseTime;
    private String developerPayload;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
