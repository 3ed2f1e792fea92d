/*
 * Carries a single form URL, set at construction and changeable later, on a base entity
 * constructed with null.
 */
package com.talnora.sdk.entrance.entity;

public final class EfunFormEntity extends EfunBaseEntity{

	private static final long serialVersionUID = 1L;
	
	private String formUrl;

	public EfunFormEntity(String formUrl){
	  super(null);
	  this.formUrl = formUrl;
	}
	
	public String getFormUrl() {
		return formUrl;
	}

	public void setFormUrl(String formUrl) {
		this.formUrl = formUrl;
	}

}
