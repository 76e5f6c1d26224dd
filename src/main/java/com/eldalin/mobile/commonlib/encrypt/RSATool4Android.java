/*
 * RSA-encrypts a string with a public key and returns the result as Base64 text.
 * enByPublicKey(str) reads an X.509 certificate from the app's assets, using the Context kept by
 * the singleton. enByPublicKey(str, publicKey) instead decodes a Base64 X.509-encoded key. Both
 * paths turn the string into bytes with the platform default charset. encrypt then feeds the bytes
 * in chunks to an RSA/ECB/PKCS1Padding cipher and joins the cipher blocks. Errors inside encrypt
 * or getData are printed and give null; key-loading errors propagate to the caller.
 */
package com.eldalin.mobile.commonlib.encrypt;

import android.content.Context;

import com.eldalin.mobile.commonlib.utils.base64.BASE64Decoder;
import com.eldalin.mobile.commonlib.utils.base64.BASE64Encoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSATool4Android {
    private RSATool4Android(Context context) {
        mContext = context;
    }

    private static RSATool4Android mInstance;
    private Context mContext;

    /**
     * Only the first call creates the instance, so the Context from that call is the one kept; the
     * context passed on later calls is ignored.
     */
    public static RSATool4Android getInstance(Context context) {
        if (mInstance == null) {
            synchronized (RSATool4Android.class) {
                if (mInstance == null) {
                    mInstance = new RSATool4Android(context);
                }
            }
        }
        return mInstance;
    }

    public String enByPublicKey(String str) throws Exception {
        return new BASE64Encoder().encode(encryptByPublicKey(str));
    }

    private byte[] encryptByPublicKey(String str) throws Exception {
        // The certificate asset is opened and parsed again on every call; no key is cached.
        Key publicKey = createPublicKey();/**从原始密钥数据创建公钥**/
        return encrypt(publicKey, str.getBytes());
    }

    /**
     * 加密算法,分段加密
     *
     * @param key 公钥
     * @param data 待加密的数据
     * @return
     */
    private byte[] encrypt(Key key, byte[] data) {
        if (key != null){
            try{
                // Any cipher failure, including a chunk too long for the key's modulus, is caught
                // below and makes the method return null.
                Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);/**得到Cipher对象来实现对源数据的RSA加密**/
                cipher.init(Cipher.ENCRYPT_MODE , key);/**得到Cipher对象对源数据使用公钥进行加密**/
                // Each chunk goes through its own doFinal, so each becomes an independent RSA
                // block in the output.
                return getData(cipher, data, MAX_ENCRYPT_BLOCK);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Encrypts data in chunks of at most maxBlock bytes and joins the outputs. Example: 300 bytes
     * gives chunks of 117, 117 and 66 bytes, so three ciphertext blocks.
     */
    private byte[] getData(Cipher cipher, byte[] data, int maxBlock){
        int offSet = 0;
        byte[] cache;
        ByteArrayOutputStream out = null;
        // Empty input skips the loop and returns an empty array.
        int inputLen = data.length;
        try{
            out = new ByteArrayOutputStream();
            int i = 0;
            /** 对数据分段加密 **/
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > maxBlock) {
                    cache = cipher.doFinal(data, offSet , maxBlock);
                } else {
                    cache = cipher.doFinal(data, offSet , inputLen - offSet);
                }
                out.write(cache, 0 , cache.length);
                i++;
                // The offset is derived from the chunk count: after chunk i it is i*maxBlock,
                // which is also the end of the last full chunk.
                offSet = i * maxBlock;
            }
            out.flush();
            return out.toByteArray();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (out != null){
                    out.close();
                }
            } catch (IOException e) {}
        }
        return null;
    }

    private static final String publicKeyPath = "/public_key.der";


    private PublicKey createPublicKey() throws Exception{
        PublicKey puk = null;
        CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
        // AssetManager.open takes a path relative to the assets root, so the leading slash is
        // dropped: "/public_key.der" becomes "public_key.der". try-with-resources closes the
        // stream.
        try (InputStream in = mContext.getAssets().open(publicKeyPath.replaceFirst("/", ""))) {
            // The asset must hold an X.509 certificate, not a bare key; the public key is taken
            // from it.
            Certificate cert = certificatefactory.generateCertificate(in);
            puk = cert.getPublicKey();
        }
        return puk;
    }
    private final int MAX_ENCRYPT_BLOCK = 117;
    public final String KEY_ALGORITHM = "RSA/ECB/PKCS1Padding";

    public String enByPublicKey(String str, String publicKey) throws Exception {
        return new BASE64Encoder().encode(encryptByPublicKey(str, publicKey));
    }

    private byte[] encryptByPublicKey(String str, String publicKey) throws Exception {
        return encrypt(getPublicKey(publicKey), str.getBytes());
    }

    private PublicKey getPublicKey(String publicKey) throws Exception {
        // Expects Base64 of an X.509 SubjectPublicKeyInfo encoding; a decode or key-spec error
        // propagates instead of giving null.
        byte[] keyBytes = new BASE64Decoder().decodeBuffer(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(x509KeySpec);
    }
}
