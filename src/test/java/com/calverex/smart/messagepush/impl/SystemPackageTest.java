package com.calverex.smart.messagepush.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push service skips notifications of system packages, known by the MD5 of their name. */
@RunWith(RobolectricTestRunner.class)
public class SystemPackageTest {

    @Test
    public void systemPackagesAreKnownByTheirDigest() {
        assertTrue(SystemPackage.Companion.containsKey("android"));
        assertFalse(SystemPackage.Companion.containsKey("com.example.chat"));
    }
}
