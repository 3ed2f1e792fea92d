/*
 * Request for product details that reuses EfunPayEntity for the pay type but passes null for every
 * user, role and payment field and the pay callback, keeping its own product id list and detail
 * callback instead.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunQuerySkuDetailsCallback;
import com.talnora.sdk.entrance.constant.EfunPayType;

import java.util.ArrayList;
import java.util.List;

public class EfunQueryProductDetailEntity extends EfunPayEntity {

    /**
     * Final list owned by the entity: the constructor copies the caller's ids, so later changes to
     * the caller's list do not show here, and a null argument leaves it empty; getProductIds
     * returns this same mutable list.
     */
    private final List<String> productIds = new ArrayList<>();
    private EfunQuerySkuDetailsCallback callback;

    public EfunQueryProductDetailEntity(EfunPayType payType, List<String> productIds, EfunQuerySkuDetailsCallback callback) {
        super(payType, null, null, null, null, null, null, null, null, null, null);
        this.productIds.clear();
        if (productIds != null) {
            this.productIds.addAll(productIds);
        }
        this.callback = callback;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public EfunQuerySkuDetailsCallback getCallback() {
        return callback;
    }

    public void setCallback(EfunQuerySkuDetailsCallback callback) {
        this.callback = callback;
    }

}
