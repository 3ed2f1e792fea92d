/*
 * Saves a login through EfunDbHelper, then reads the raw LOGIN_PASSWORD value from Efun.db to
 * check that it is not empty and lacks the password. It then checks that the helper returns the
 * name, password and flag as saved, and null after clearing.
 */
package com.talnora.core.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talnora.krui.util.EfunDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The last login is kept in Efun.db encrypted, read back as saved, and gone once cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class EfunDatabaseTest {

    @Test
    public void savedLoginIsEncryptedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        EfunDbHelper helper = new EfunDbHelper();

        helper.saveUserMessage(context, "player01", "s3cret!", false);

        String kept = EfunDatabase.getSimpleString(context, "Efun.db", "LOGIN_PASSWORD");
        // Searching for s3cret rather than the whole password also fails a stored value that keeps
        // only part of it.
        assertFalse(kept.isEmpty() || kept.contains("s3cret"));
        assertArrayEquals(new Object[]{"player01", "s3cret!", false}, helper.getUserMessage(context));

        helper.clearUserMessage(context);
        assertNull(helper.getUserMessage(context));
    }
}
