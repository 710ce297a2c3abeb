package com.miratia.mob.learning.imagecache;

import android.text.TextUtils;
import android.util.Base64;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class RequestSigner {
    private static String cipherKey = "";
    boolean enabled = true;

    private static final String paramPrefix = "\u0002";
    private static final String paramSuffix = "\u0003";

    /**
     * Signs all parameters.
     *
     * @param params request parameters
     * @return the Base64 signature, or null on failure
     */
    public static String sign(Map<String, String> params) {
        byte[] sign = buildSignature(params, null);
        return sign != null ? new String(sign) : null;
    }

    /**
     * Signs all parameters and wraps the signature in a {@link Map}.
     *
     * @param params request parameters
     * @return signed params
     */
    public static Map<String, String> signAsMap(Map<String, String> params) {
        Map<String, String> signedParams = new HashMap<String, String>();
        signedParams.put("data", sign(params));
        return signedParams;
    }

    public static String encode(String data) {
        String encoded = "";
        try {
            encoded = new String(encrypt(data)).replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Builds the signature from the parameters sorted by key, leaving out the keys in filter.
     *
     * @return the encrypted signature, or null on failure
     */
    public static byte[] buildSignature(Map<String, String> params, List<String> filter) {
        byte[] sign = null;
        try {
            StringBuilder sb = new StringBuilder("");
            ArrayList<String> list = new ArrayList<String>(params.size());
            list.addAll(params.keySet());
            if (filter != null && !filter.isEmpty()) {
                for (String key : filter) {
                    list.remove(key);
                }
            }
            Collections.sort(list); //sort by key
            for (String key : list) {
                sb.append(paramPrefix).append(key).append(paramSuffix);
                sb.append(paramPrefix).append(params.get(key)).append(paramSuffix);
            }
            sb.deleteCharAt(sb.lastIndexOf(paramSuffix));
            sb.append("");
            sign = encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    // XORs the escaped content with the key and Base64-encodes the result.
    private static byte[] encrypt(String content) {
        if (TextUtils.isEmpty(cipherKey)) {
            cipherKey = loadKey();
        }
        String origContent = escapeNonAscii(content);
        int keyLen = cipherKey.length();
        int dataLen = origContent.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataLen; i++) {
            sb.append((char) (origContent.charAt(i) ^ cipherKey.charAt(i
                    % keyLen)));
        }
        return Base64.encode(sb.toString().getBytes(), Base64.DEFAULT);
    }

    /**
     * @param content The encrypted text.
     * @return The original text.
     * @throws Exception
     */
    public static String decode(String content) throws Exception {
        if (TextUtils.isEmpty(content)) return "";
        if (TextUtils.isEmpty(cipherKey)) {
            cipherKey = loadKey();
        }
        int keyLen = cipherKey.length();
        StringBuilder sb = new StringBuilder();
        String input = new String(Base64.decode(content, Base64.DEFAULT));
        int dataLen = input.length();
        for (int i = 0; i < dataLen; i++) {
            sb.append((char) (input.charAt(i) ^ cipherKey.charAt(i
                    % keyLen)));
        }
        return sb.toString();
    }

    private static String escapeNonAscii(String content) {
        StringBuilder result = new StringBuilder();
        int len = content.length();
        for (int i = 0; i < len; i++) {
            char ch = content.charAt(i);
            if (ch >= '\u4e00' && ch <= 171941) {
                result.append("\\u").append(Integer.toHexString(ch));
            } else {
                result.append(ch);
            }
        }
        return result.toString();
    }

    // Decrypts the XOR key with DES; returns an empty string on failure.
    private static String loadKey() {
        String key;
        try {
            DESKeySpec spec = new DESKeySpec("MrtExam8".getBytes());
            SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secret, new SecureRandom());
            key = new String(cipher.doFinal(Base64.decode("LSXfQrJbSsIIlMfcsl33WHUxTPrMWga3", Base64.DEFAULT)));
        } catch (Exception e) {
            key = "";
        }
        return key;
    }

}
