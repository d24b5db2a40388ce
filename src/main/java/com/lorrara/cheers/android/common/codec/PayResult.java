/*
 * Parses the raw Alipay payment result and decides whether it is a verified success. The
 * constructor splits on ";" and keeps two fields through valueOf; isSignOk then cuts the signed
 * content out of result, pulls sign_type and sign, and hands them to SignatureVerifier.doCheck.
 */
package com.lorrara.cheers.android.common.codec;

/**
 * Result string of the Alipay SDK's PayTask.pay, of the form
 * resultStatus={9000};memo={...};result={partner="..."&...&sign_type="RSA"&sign="..."}.
 */
public class PayResult {

    /**
     * Alipay's public key (Base64 X.509) that signs payment results. It is a placeholder, like the
     * app's other keys: until the real key is put here no signature verifies.
     */
    private static final String ALIPAY_PUBLIC_KEY = "YOUR_ALIPAY_PUBLIC_KEY";

    /**
     * The only status isSignOk accepts; any other status fails before a signature is checked.
     */
    private static final String SUCCESS_STATUS = "9000";

    private String resultStatus;
    private String result;

    /**
     * Keeps resultStatus and result; memo is not needed. A null string, or one without a field,
     * leaves that field null.
     */
    public PayResult(String rawResult) {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; in the other
            // order it would overwrite result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * Takes the text between the braces of key={...}; null when the braces are missing.
     */
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf('}');
        // For part resultStatus={9000}, start is 0, the prefix is 14 long and end is 18, so the
        // text is 9000; an empty key={} gives "" rather than null.
        if (start < 0 || end < start + prefix.length()) return null;
        return part.substring(start + prefix.length(), end);
    }

    /**
     * True only for status 9000 with an RSA signature that verifies: the signed content is the
     * result up to "&sign_type=", checked against ALIPAY_PUBLIC_KEY.
     */
    public boolean isSignOk() {
        if (!SUCCESS_STATUS.equals(resultStatus) || result == null) return false;
        int signTypeAt = result.indexOf("&sign_type=");
        if (signTypeAt < 0) return false;
        // content keeps the value quotes; everything from &sign_type= on is excluded.
        String content = result.substring(0, signTypeAt);
        String signType = null;
        String sign = null;
        for (String pair : result.split("&")) {
            // Splits at the first '=', so Base64 padding in sign stays: sign="ab==" gives name
            // sign and, once quotes are removed, value ab==.
            int equalsAt = pair.indexOf('=');
            if (equalsAt < 0) continue;
            String name = pair.substring(0, equalsAt);
            String value = pair.substring(equalsAt + 1).replace("\"", "");
            if ("sign_type".equals(name)) {
                signType = value;
            } else if ("sign".equals(name)) {
                sign = value;
            }
        }
        // A missing sign, or a type other than RSA in any letter case, fails without calling the
        // verifier.
        if (!"RSA".equalsIgnoreCase(signType) || sign == null) return false;
        return SignatureVerifier.doCheck(content, sign, ALIPAY_PUBLIC_KEY);
    }
}
