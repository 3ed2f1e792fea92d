package com.talnora.tstore.guide.pde;

/**
 * The T store plugin's payment answer, as the converters read it from JSON.
 */
public class Response extends com.skplanet.dodo.pdu.Response {
}
