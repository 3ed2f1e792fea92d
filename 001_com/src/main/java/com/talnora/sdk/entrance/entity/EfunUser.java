/*
 * An empty Serializable user type that declares no fields, only its serialization version.
 */
package com.talnora.sdk.entrance.entity;

import java.io.Serializable;

/**
 * The user of this session, as EfunSDK.getEfunUser gives it.
 */
public class EfunUser implements Serializable {

    private static final long serialVersionUID = 1L;
}
