/*
 * Carries no data of its own and is not final, so it can be subclassed; its base is constructed
 * with null.
 */
package com.talnora.sdk.entrance.entity;

public class EfunNoteEntity extends EfunBaseEntity {

	private static final long serialVersionUID = 1L;

	public EfunNoteEntity(){
	  super(null);
	}
	
}
