/*
 * Carries one order's ids, product, server, pay details and One Store purchase between the payment
 * activities and the order requests, with no logic beyond field access. Currency, pay source and
 * pay type start as KRW, efun and SDK until a setter replaces them. Several fields are reachable
 * under two accessor names that read and write the same field. The deprecated role and price
 * accessors store nothing.
 */
package com.talnora.tstore.guide.bean;

import com.onestore.iap.api.PurchaseData;

import java.io.Serializable;

/**
 * 与sdk通信实体Bean
 */
public class OrderBean  implements Serializable{

	/**
	 * Fixed serial version; changing it makes beans serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	
	private String userId;
	
	private String gameCode;
	
	private String productId;
	
	private String serverCode;
	
	private String efunLevel;
	
	private String creditId;
	
	/**
	 * Stays KRW unless setMoneyType is called; initOrderBean does not touch it.
	 */
	private String moneyType="KRW";
	
	private String payFrom="efun";
	
	/**
	 * Also read and written through getPayTyep and setPayTyep, so either setter replaces the SDK
	 * default.
	 */
	private String payType="SDK";
	
	private String remark;
	
	/**
	 * Filled from the purchase's developer payload when history purchases are checked, and also
	 * reached through gettId and settId.
	 */
	private String efunOrderId;

	/**
	 * Filled from the One Store order id during the history check, and also reached through
	 * getTxId and setTxId.
	 */
	private String tstoreOrderId;

	private String packageName;
	
	private String purchaseId;
	
	private String purchaseTime;
	
	/**
	 * The raw One Store purchase, kept on the bean so the consume callback can hand it back to the
	 * consume request.
	 */
	private PurchaseData purchaseData;
	
	/**
	 * Set by initOrderBean and copied into every per-purchase bean built by the history check.
	 */
	private String address1;
	private String address2;
	/** T store app id and payment receipt, kept for the older T store payment screens. */
	private String aId;
	private String receipt;
	/**
	 * Passed unchanged, together with payStone, creditId and remark, to every wallet listener on a
	 * successful payment.
	 */
	private String payMoney;
	private String payStone;
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGameCode() {
		return gameCode;
	}

	public void setGameCode(String gameCode) {
		this.gameCode = gameCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
	
	public String getServerCode() {
		return serverCode;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getEfunLevel() {
		return efunLevel;
	}

	public void setEfunLevel(String efunLevel) {
		this.efunLevel = efunLevel;
	}

	public String getCreditId() {
		return creditId;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public String getMoneyType() {
		return moneyType;
	}

	public void setMoneyType(String moneyType) {
		this.moneyType = moneyType;
	}
	
	/**
	 * 已废弃,不做任何处理
	 * @param efunRole
	 */
	@Deprecated
	public void setEfunRole(String efunRole){
		// The argument is dropped, so getEfunRole returns null whatever was set.
		;
	}
	
	/**
	 * 项目定价,已废弃,不做任何处理
	 * @param projectPrice
	 */
	@Deprecated
	public void setProjectPrice(int projectPrice){
	}
	
	/**
	 * 已废弃,角色名不再保存
	 */
	@Deprecated
	public String getEfunRole(){
		return null;
	}

	/**
	 * 项目定价,已废弃,不再保存
	 */
	@Deprecated
	public int getProjectPrice(){
		// Always 0, because setProjectPrice stores nothing.
		return 0;
	}

	/*
	 * The older T store payment screens name the fields by their T store names: pId the product,
	 * tId the efun order, TxId the T store order, PayTyep the pay type.
	 */
	public String getaId() { return aId; }

	public void setaId(String aId) { this.aId = aId; }

	public String getpId() { return productId; }

	/**
	 * Writes productId itself, so setpId and setProductId overwrite each other and the last call
	 * wins.
	 */
	public void setpId(String pId) { this.productId = pId; }

	public String gettId() { return efunOrderId; }

	public void settId(String tId) { this.efunOrderId = tId; }

	public String getTxId() { return tstoreOrderId; }

	public void setTxId(String txId) { this.tstoreOrderId = txId; }

	public String getReceipt() { return receipt; }

	public void setReceipt(String receipt) { this.receipt = receipt; }

	public String getPayTyep() { return payType; }

	/**
	 * Same field as setPayType; a value set under either name is read back under both.
	 */
	public void setPayTyep(String payType) { this.payType = payType; }

	public String getPayFrom() {
		return payFrom;
	}

	public void setPayFrom(String payFrom) {
		this.payFrom = payFrom;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getEfunOrderId() {
		return efunOrderId;
	}

	public void setEfunOrderId(String efunOrderId) {
		this.efunOrderId = efunOrderId;
	}

	public String getTstoreOrderId() { return tstoreOrderId; }

	public void setTstoreOrderId(String tstoreOrderId) { this.tstoreOrderId = tstoreOrderId; }

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPurchaseId() {
		return purchaseId;
	}

	public void setPurchaseId(String purchaseId) {
		this.purchaseId = purchaseId;
	}

	public String getPurchaseTime() {
		return purchaseTime;
	}

	public void setPurchaseTime(String purchaseTime) {
		this.purchaseTime = purchaseTime;
	}
	
	public PurchaseData getPurchaseData() {
		return purchaseData;
	}

	public void setPurchaseData(PurchaseData purchaseData) {
		this.purchaseData = purchaseData;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getPayStone() {
		return payStone;
	}

	public void setPayStone(String payStone) {
		this.payStone = payStone;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getAddress2() {
		return address2;
	}
	
	
	@Override
	public Object clone(){
		OrderBean order = null;
		try{
			order =(OrderBean) super.clone();
		}catch(Exception e){
		}
		return order;
	}

	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer();
		return sb.toString();
	}

}
