/*
 * Verifies RSATool4Android's public-key encryption by decrypting its Base64 output with the
 * matching private key through plain JCE. The default key comes from a certificate asset whose
 * private half is CERT_KEY. Another test generates a fresh 1024-bit pair and passes its Base64
 * public key explicitly. The helpers work in 128-byte blocks, the ciphertext size of one chunk
 * under a 1024-bit key with PKCS#1 v1.5 padding.
 */
package com.eldalin.mobile.commonlib.encrypt;

import static org.junit.Assert.*;

import com.eldalin.mobile.commonlib.BaseApplication;
import com.eldalin.mobile.commonlib.utils.base64.CEFormatException;
import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSATool4AndroidTest {
    /** PKCS#8 private key of the test certificate src/test/assets/public_key.der (RSA 1024). */
    private static final String CERT_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgFBZjKOGKpJ7HkMFe380hBfWKLmrwg9VDilXN1zkOf8mLKIJxtRx2hPoxXiw26ljx7qrl+3ngCmfHgdSpTtvFEvc3/ycJmmuTOVzVIKc9ZdkASWvEuRlad3+gfxPHvLAeGyMcP1eoTspma5mNcTeWVMKwitbnK5erERf1mv8+TyQ626rjYOUpFSFDKBjNOHNDqJMsMed1iKazOC7F4UVHkwDWNZVNZNCShCvad9uX8MT5tB5rEDJgyG3cIakbg6DGo5t0vygsNNYBNJv5crHqyUpwF4VuSaJRnSK6KIKOT0Gd4kxZgABLSLiSAB4WE5LCYpDuVNnqh6rEyMWpZ8rdLunjWvCHw7o3bQM43vSSXNOJdDwr42YL/xGgvAPF/m3Q5rwXLUq0ZFagVPwB495Zu1Ce4KeXnfUGEZQwwdsD5akFPzyZ98lD0hIKhfoTiff34DBVEVjc8QgRn7/R8XfNRNTJtT4AYADxwyttIHpoC8+cq1rUosqIU0tBqmfRvOeqBoSJAnmhGT1hWXjqeli10sCUL0GfJKbkFvwdhMje9dqeeFoX0J3MvA8KfgHrQrY/yNZsPhAH4ftRXakSQVqoAHhuLqBGkhkjmmPkfF1eF7CQWqnzb69JOSZi+8UlrOjp0SE9eMg5s4g1NnXOo5iUJmeBDTyqxfLj3HD23ZXsDKQBHCGwAyGkTQ7NGBiSic2VhoTOjPwuudOQGWKAM0FZ+SyLwNREzo1YmLut+7xd2qmhLbZcnXibNVLc94bfMmwsqMX7vOkKD4iKa2LAiuEdwhct0Lk+Vmmr06Tat=";

    /**
     * Decodes the Base64 text and decrypts each 128-byte block on its own, joining the plaintexts
     * in order. The input length must be a multiple of 128, because doFinal is handed a full block
     * at every offset.
     */
    private static byte[] decryptBlocks(PrivateKey key, String text) throws Exception {
        byte[] all = Base64.getDecoder().decode(text);
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < all.length; off += 128) {
            out.write(c.doFinal(all, off, 128));
        }
        return out.toByteArray();
    }

    /**
     * Rebuilds the certificate's private key from the PKCS#8 bytes.
     */
    private static PrivateKey certKey() throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(CERT_KEY)));
    }

    private static RSATool4Android tool() {
        return RSATool4Android.getInstance(BaseApplication.getInstance());
    }

    @Test
    public void encryptsWithTheCertificateAsset() throws Exception {
        assertEquals("pay 12.35", new String(decryptBlocks(certKey(), tool().enByPublicKey("pay 12.35")), "UTF-8"));
    }

    @Test
    public void longInputIsEncryptedIn117ByteBlocks() throws Exception {
        // A 300-character ASCII string, so it is also 300 UTF-8 bytes.
        String s300 = new String(new char[300]).replace('\0', 'z');
        String c300 = tool().enByPublicKey(s300);
        // PKCS#1 v1.5 padding takes 11 bytes, so a 128-byte block carries at most 117 bytes of
        // input. For 300 bytes, ceil(300/117) = 3 blocks, which makes 384 bytes of ciphertext.
        assertEquals(3 * 128, Base64.getDecoder().decode(c300).length);
        assertEquals(s300, new String(decryptBlocks(certKey(), c300), "UTF-8"));
        // 117 bytes fit exactly one block, while 118 spill into a second.
        assertEquals(128, Base64.getDecoder().decode(tool().enByPublicKey(s300.substring(0, 117))).length);
        assertEquals(256, Base64.getDecoder().decode(tool().enByPublicKey(s300.substring(0, 118))).length);
        // Empty input gives an empty string, not a block of padding.
        assertEquals("", tool().enByPublicKey(""));
    }

    @Test
    public void encryptsWithABase64KeyAndRejectsBadKeys() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        String pub = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        // A caller-supplied Base64 public key replaces the asset key.
        assertEquals("hi", new String(decryptBlocks(pair.getPrivate(), tool().enByPublicKey("hi", pub)), "UTF-8"));
        try {
            // A key string with characters outside Base64 fails in the library's own Base64
            // decoder with CEFormatException.
            tool().enByPublicKey("hi", "not a key!");
            fail();
        } catch (CEFormatException expected) {
        }
        try {
            // An empty key gets past decoding and fails when the key spec is built.
            tool().enByPublicKey("hi", "");
            fail();
        } catch (InvalidKeySpecException expected) {
        }
    }
}
