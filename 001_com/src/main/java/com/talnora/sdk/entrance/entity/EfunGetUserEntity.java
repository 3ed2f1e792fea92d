/*
 * Carries no data of its own; its base is constructed with null.
 */
package com.talnora.sdk.entrance.entity;

public final class EfunGetUserEntity extends EfunEntity {

	private static final long serialVersionUID = 1L;
	
	/**构造函数*/
    public EfunGetUserEntity() {
		super(null);
	}

}
