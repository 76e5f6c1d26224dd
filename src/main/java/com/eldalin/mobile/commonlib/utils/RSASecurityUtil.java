/*
 * Encrypts a string with an RSA public key given as Base64 X.509 bytes, using PKCS#1 v1.5 padding,
 * and returns the ciphertext as Base64. Any failure is rethrown wrapped in one Exception.
 */
package com.eldalin.mobile.commonlib.utils;

import com.eldalin.mobile.commonlib.utils.base64.BASE64Decoder;
import com.eldalin.mobile.commonlib.utils.base64.BASE64Encoder;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSASecurityUtil {
    /**
     * 使用公钥加密
     * @param plainText 明文
     * @param publicKeyBase64 Base64编码的公钥
     * @return Base64编码的密文
     */
    public static String encrypt(String plainText, String publicKeyBase64) throws Exception
    {
        try {
            BASE64Decoder decoder = new BASE64Decoder();
            BASE64Encoder encoder = new BASE64Encoder();

            byte[] keyBytes = decoder.decodeBuffer(publicKeyBase64);
            X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory ;
            PublicKey pubKey ;
            Cipher cipher;
            keyFactory = KeyFactory.getInstance("RSA");
            pubKey = keyFactory.generatePublic(pubX509);
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // getBytes uses the default charset. PKCS#1 padding caps the input at the key size in
            // bytes minus 11, e.g. 245 bytes for a 2048-bit key.
            byte[] enBytes = cipher.doFinal(plainText.getBytes());
            return encoder.encode(enBytes);
        }
        catch (Exception e)
        {
            throw new Exception("ENCRYPT ERROR:",e);
        }
    }

}
