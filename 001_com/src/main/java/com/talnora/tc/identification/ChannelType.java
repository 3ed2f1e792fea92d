package com.talnora.tc.identification;

/**
 * Identifiers for the distribution channels the SDK can run under.
 */
public enum ChannelType {
	/**谷歌*/
	Efun_Google,
	/**efun平台*/
	Efun_Efun,
	/**asus华硕*/
	EFUN_EFD_ASUS,
	EFUN_EFD_FETNET,
	;
}
