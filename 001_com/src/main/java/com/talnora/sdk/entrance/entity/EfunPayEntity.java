/*
 * Holds the parameters of one payment request (pay type, product, remark, money and stone amounts,
 * card data and the pay callback) on top of the user and role values passed to EfunBaseEntity. The
 * constructor and each setter of a field that equals compares stamp efunPayTimestamp with the
 * current second, so the stamp marks the last change to the request rather than its creation.
 * equals and hashCode cover those payment fields, the callback and the stamp, and toString tries
 * Gson first before falling back to a hand-built string.
 */
package com.talnora.sdk.entrance.entity;

import android.app.Activity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.google.gson.Gson;

/**
 * 支付参数
 */
public class EfunPayEntity extends EfunBaseEntity {

    private EfunPayType payType;// 支付类型
    private String productId;// String类型 商品ID
    private String remark;// String类型 备注
    private String payMoney;// 支付金额
    private String payStone; // 支付的石头
    private String payCardData;// 卡片数据

    /**
     * Set and read only through setPayFrom and getPayFrom; changing it leaves the timestamp alone,
     * and equals ignores it.
     */
    private String payFrom = null;// 支付来源

    /**
     * Activity class stored by setPaystoreUiActivity and returned by getClz; it takes no part in
     * equals or hashCode.
     */
    private Class clz = null;// 支付界面Activity


    public Class getClz() {
        return clz;
    }

    public void setPaystoreUiActivity(Class<? extends Activity> Clz) {
        this.clz=Clz;
    }


    /**
     * Marked transient, so Gson leaves it out of the JSON that toString builds, yet equals and
     * hashCode still include it.
     */
    private transient EfunPayCallBack efunPayCallBack;

    /**
     * Because equals and hashCode include it, two requests with the same fields stamped in
     * different seconds compare unequal.
     */
    private long efunPayTimestamp;// 支付请求的时间，单位秒

    public EfunPayEntity(EfunPayType payType, String userId,
                         String serverCode, String roleId, String roleName,
                         String roleLevel, String remark, String productId,
                         String payStone, String payMoney, EfunPayCallBack efunPayCallBack) {
        super(userId, serverCode, roleId, roleName, roleLevel);
        this.payType = payType;
        this.remark = remark;
        this.productId = productId;
        this.payStone = payStone;
        this.payMoney = payMoney;
        this.efunPayCallBack = efunPayCallBack;
        updateTimestamp();
    }

    private void updateTimestamp() {
        // Integer division drops the milliseconds, e.g. 12,345,678 ms becomes 12,345 s.
        efunPayTimestamp = System.currentTimeMillis() / 1000;
    }

    public EfunPayCallBack getEfunPayCallBack() {
        return efunPayCallBack;
    }

    public void setEfunPayCallBack(EfunPayCallBack efunPayCallBack) {
        this.efunPayCallBack = efunPayCallBack;
        updateTimestamp();
    }

    public EfunPayType getPayType() {
        return payType;
    }

    public void setPayType(EfunPayType payType) {
        this.payType = payType;
        updateTimestamp();
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
        updateTimestamp();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        updateTimestamp();
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
        updateTimestamp();
    }

    public String getPayStone() {
        return payStone;
    }

    public void setPayStone(String payStone) {
        this.payStone = payStone;
        updateTimestamp();
    }

    public String getPayCardData() {
        return payCardData;
    }

    public void setPayCardData(String payCardData) {
        this.payCardData = payCardData;
        updateTimestamp();
    }

    public Object getGoolgePruch() {
        return goolgePruch;
    }

    public void setGoolgePruch(Object goolgePruch) {
        this.goolgePruch = goolgePruch;
    }

    /**
     * Opaque purchase object kept only for callers to read back; setting it does not refresh the
     * timestamp, and equals ignores it.
     */
    private Object goolgePruch; // 购买

    public String getPayFrom() {
        return payFrom;
    }

    public void setPayFrom(String payFrom) {
        this.payFrom = payFrom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so an EfunQueryProductDetailEntity
        // never equals a plain EfunPayEntity even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        EfunPayEntity that = (EfunPayEntity) o;

        // The primitive and enum checks run first; the string fields then use a null-safe pattern
        // in which two nulls count as equal.
        if (efunPayTimestamp != that.efunPayTimestamp) return false;
        if (payType != that.payType) return false;
        if (productId != null ? !productId.equals(that.productId) : that.productId != null)
            return false;
        if (remark != null ? !remark.equals(that.remark) : that.remark != null) return false;
        if (payMoney != null ? !payMoney.equals(that.payMoney) : that.payMoney != null)
            return false;
        if (payStone != null ? !payStone.equals(that.payStone) : that.payStone != null)
            return false;
        if (payCardData != null ? !payCardData.equals(that.payCardData) : that.payCardData != null)
            return false;
        return efunPayCallBack != null ? efunPayCallBack.equals(that.efunPayCallBack) : that.efunPayCallBack == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier chain over the same fields equals checks, with a null field
        // adding 0.
        int result = payType != null ? payType.hashCode() : 0;
        result = 31 * result + (productId != null ? productId.hashCode() : 0);
        result = 31 * result + (remark != null ? remark.hashCode() : 0);
        result = 31 * result + (payMoney != null ? payMoney.hashCode() : 0);
        result = 31 * result + (payStone != null ? payStone.hashCode() : 0);
        result = 31 * result + (payCardData != null ? payCardData.hashCode() : 0);
        result = 31 * result + (efunPayCallBack != null ? efunPayCallBack.hashCode() : 0);
        // Folds the 64-bit stamp into an int by XOR-ing its high half into its low half, the same
        // folding Long.hashCode uses.
        result = 31 * result + (int) (efunPayTimestamp ^ (efunPayTimestamp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Gson refuses to serialize java.lang.Class by default, so a non-null clz makes this
        // throw; any exception or error is swallowed and the string below is returned instead.
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception | Error e) {
        }
        // Lists only the payment fields and the stamp; user, role and callback values are left
        // out.
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append("payType=").append(payType)
                .append(", productId=").append(productId)
                .append(", remark=").append(remark)
                .append(", payMoney").append(payMoney)
                .append(", payStone").append(payStone)
                .append(", payCardData=").append(payCardData)
                .append(", efunPayTimestamp").append(efunPayTimestamp)
                .toString();
    }
}
