/*
 * Protocol request with no fields of its own, built with null.
 */
package com.talnora.sdk.entrance.entity;

/**
 * 协议参数
 */
public final class EfunProtocolEntity extends EfunBaseEntity {
	private static final long serialVersionUID = 1L;

	public EfunProtocolEntity() {
		super(null);
	}
}
