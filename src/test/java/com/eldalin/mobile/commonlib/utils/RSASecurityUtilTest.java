/*
 * Checks that RSASecurityUtil.encrypt takes plain text and a Base64 public key and returns Base64
 * cipher text. The matching private key opens that text with RSA/ECB/PKCS1Padding. A 1024-bit pair
 * is made once for the class, and the public key's standard encoding is Base64-encoded to feed
 * encrypt.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSASecurityUtilTest {
    private static KeyPair pair;
    private static String pub;

    @BeforeClass
    public static void makeKeys() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        pair = gen.generateKeyPair();
        pub = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
    }

    /**
     * Does the reverse of encrypt on the test side, reading the plain bytes as UTF-8.
     */
    private static String decrypt(String cipherText) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        return new String(c.doFinal(Base64.getDecoder().decode(cipherText)), "UTF-8");
    }

    @Test
    public void encryptsForTheKeyHolder() throws Exception {
        assertEquals("pay 12.35", decrypt(RSASecurityUtil.encrypt("pay 12.35", pub)));
    }

    @Test
    public void blockLimitRandomPaddingAndWrappedErrors() throws Exception {
        // For a 1024-bit key one PKCS#1 v1.5 block holds 128 − 11 = 117 bytes, so 117 ASCII chars
        // fit and 118 are refused below.
        String max = new String(new char[117]).replace('\0', 'a');
        String c1 = RSASecurityUtil.encrypt(max, pub);
        assertEquals(max, decrypt(c1));
        // The 128 cipher bytes make ⌈128/3⌉ = 43 Base64 groups of 4 chars, which is 172.
        assertEquals(172, c1.length());
        // Random padding means two encryptions of the same text differ.
        assertNotEquals(c1, RSASecurityUtil.encrypt(max, pub));

        // Oversized text, a non-Base64 key, an empty key and null text all end in the same wrapped
        // exception with the underlying failure kept as its cause.
        String[][] bad = {{max + "a", pub}, {"x", "not base64!"}, {"x", ""}, {null, pub}};
        for (String[] b : bad) {
            try {
                RSASecurityUtil.encrypt(b[0], b[1]);
                fail(b[0] + " / " + b[1]);
            } catch (Exception e) {
                assertEquals("ENCRYPT ERROR:", e.getMessage());
                assertNotNull(e.getCause());
            }
        }
    }
}
