package com.talnora.tstore.guide.pde;

/**
 * The T store plugin's receipt-check answer, as the converters read it from JSON.
 */
public class VerifyReceipt extends com.skplanet.dodo.pdu.VerifyReceipt {
}
