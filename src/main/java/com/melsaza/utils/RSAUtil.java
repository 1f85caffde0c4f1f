package com.melsaza.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request parameters with the server's RSA public key (RSA/ECB/PKCS1Padding, 1024 bits).
 * Text longer than one block is encrypted in blocks of 117 bytes, each giving 128 bytes; the
 * blocks are joined and sent as one line of standard Base64.
 */
public class RSAUtil {

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNpnfBCZPhIcenc5PylBMynQ+qV8A1uyPj9EucZFQ9RDAHN9p/E/yDgBsbpaWpBC9JB28Csoc+k7G7Pt0pQ1F42u9HNBt4npkVngJ1y9SNdJPPM7Rdve3LnPdfmsSSzFO1yyybkY4GZdpyjE5BS+PR/X8MfZXaP6/z1v86NO5xaQIDAQAB";
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * Returns the encrypted text of the given JSON.
     */
    public static String getJmResult(String content) {
        try {
            byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(data, offset, Math.min(MAX_ENCRYPT_BLOCK, data.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
