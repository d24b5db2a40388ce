/*
 * Verifies a SHA1withRSA signature through the standard Java security API, decoding both the key
 * and the signature from Base64 with Base64Codec and checking the signature over the content's
 * UTF-8 bytes.
 */
package com.lorrara.cheers.android.common.codec;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

    /* verifies a Base64 SHA1withRSA signature of content against a Base64 X.509 public key */
    public static boolean doCheck (String content, String sign, String publickey) {
        // Stays false unless verify runs to the end; any Exception, such as from an unparsable key
        // or a null argument, is swallowed and yields false.
        boolean result = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64Codec.decode(publickey);
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes("utf-8"));
            boolean bverify = signature.verify(Base64Codec.decode(sign));
            result = bverify;

        } catch (Exception e) {
        }
        return result;
    }

}
