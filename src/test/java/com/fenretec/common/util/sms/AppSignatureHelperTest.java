package com.fenretec.common.util.sms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSignatureHelperTest {

    /** The SMS Retriever hash: first 11 Base64 characters of SHA-256("package signature"). */
    @Test
    public void hashIsTheRetrieverAppHash() throws Exception {
        assertEquals("TTKueEFZzoS", AppSignatureHelper.hash("com.example.app", "ABCDEF"));
    }
}
