/*
 * Unchecked exception thrown when a bean has the wrong subtype; its message names the expected
 * class and the class received.
 */
package com.talnora.google.utils;

import com.talnora.google.base.EfunFirebaseBean;

public class EfunReferenceObjectException extends RuntimeException {

    public EfunReferenceObjectException(Class expectedClass , EfunFirebaseBean efunFirebaseBean) {
        super("需要传入:" +
                expectedClass.toString() +
                ",但是当前EfunFirebaseBean指向的是:" +
                efunFirebaseBean.getClass().toString() );
    }
}
