/*
 * Holds the SDK version label as one fixed display string.
 */
package com.talnora.krui;

public class Version {
	
	public static final String ESDK = "Ver. "+ "4.2.6";
}
