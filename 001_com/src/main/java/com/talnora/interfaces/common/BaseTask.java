/*
 * Template for entity-driven tasks: execute runs init, doTask and afterTask in that order, and
 * only doTask must be overridden.
 */
package com.talnora.interfaces.common;

import android.content.Context;

import com.talnora.sdk.entrance.entity.EfunEntity;

public abstract class BaseTask<E extends EfunEntity> {

	public void execute(Context context, E entity) {
		init(context, entity);
		doTask(context, entity);
		afterTask(context, entity);
	}

	protected void init(Context context, E entity) {
	}

	protected void afterTask(Context context, E entity) {
	}

	public abstract void doTask(Context context, E entity);

}
