/*
 * Defines the contract that each payment channel implements: start a payment, check for unfinished
 * orders, check and consume promotional orders, and query product details. Each call takes the
 * current Activity and an entity object that holds the request data. The lifecycle hooks come from
 * ILifeCircle, which the implementations use to release channel resources in onDestroy.
 */
package com.talnora.interfaces.feature.pay;

import android.app.Activity;

import com.talnora.interfaces.common.ILifeCircle;
import com.talnora.sdk.entrance.entity.EfunCheckPayOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunQueryProductDetailEntity;

public interface IEfunPay extends ILifeCircle{


	/**
	 * @param activity 上下文
	 */
	void pay(Activity activity, EfunPayEntity efunPayEntity);

	/**
	 * @param activity 上下文
	 * @param efunCheckPayOrdersEntity 检测未完成的充值订单
	 */
	void checkPayOrderPurchase(Activity activity, EfunCheckPayOrdersEntity efunCheckPayOrdersEntity);

	/**
	 * @param activity 上下文
	 * @param efunCheckPromoOrdersEntity 检测促销订单
	 */
	void checkPromoProductPurchase(Activity activity, EfunCheckPromoOrdersEntity efunCheckPromoOrdersEntity);

	/**
	 * @param activity 上下文
	 * @param efunConsumePromoOrdersEntity 消耗促销订单
	 */
	void consumePromoProductPurchase(Activity activity, EfunConsumePromoOrdersEntity efunConsumePromoOrdersEntity);

	/**
	 * 查询商品详情
	 */
	void efunPayProductsInfoWithIDs(Activity activity, EfunQueryProductDetailEntity efunQueryProductDetailEntity);
}
