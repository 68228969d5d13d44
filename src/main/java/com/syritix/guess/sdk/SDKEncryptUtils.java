/*
 * Groups the app's string crypto helpers: AES/CBC/PKCS5 encryption and decryption with Base64
 * text, plain Base64 encoding, HMAC digests rendered as hex or Base64, and request signing.
 * generateSign ties the last parts together. It sorts the parameters by key, concatenates each
 * non-empty key and value, puts the body before that and the secret after it, and runs HMAC-SHA256
 * keyed with the same secret. Every method is static, and the only state is constant. The AES and
 * single-argument Base64 helpers turn strings into bytes with the platform default charset, while
 * the HMAC path uses UTF-8.
 */
package com.syritix.guess.sdk;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密相关
 */

public final class SDKEncryptUtils {

    /**
     * 加密类型：hex
     */
    public static final int ENCODE_TYPE_HEX = 0;

    /**
     * 加密类型：base64
     */
    public static final int ENCODE_TYPE_BASE64 = 1;

    /**
     * RSA加密算法
     */
    private static final String ALGORITHM = "RSA";

    /**
     * RSA签名算法
     */
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 默认 charset
     */
    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * HmacMD5
     */
    public static final String KEY_MAC_HMAC_MD5 = "HmacMD5";

    /**
     * HmacSHA1
     */
    public static final String KEY_MAC_HMAC_SHA1 = "HmacSHA1";

    /**
     * HmacSHA256
     */
    public static final String KEY_MAC_HMAC_SHA256 = "HmacSHA256";

    /**
     * HmacSHA384
     */
    public static final String KEY_MAC_HMAC_SHA384 = "HmacSHA384";

    /**
     * HmacSHA512
     */
    public static final String KEY_MAC_HMAC_SHA512 = "HmacSHA512";

    /**
     * 默认 HMAC
     */
    private static final String DEFAULT_HMAC = KEY_MAC_HMAC_SHA256;

    /**
     * encrypt
     */
    public static String encrypt(String content) {
        // Base64-encodes the default-charset bytes of content, with no key involved.
        // Base64.DEFAULT adds line breaks to the output, unlike the NO_WRAP used elsewhere in this
        // class.
        return Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
    }

    /**
     * encrypt
     *
     * @param iv 初始化向量 Initialization Vector
     */
    public static String encrypt(String content, String key, String iv) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return content;
        }
        // Passing this check is not enough. The key bytes must be 16, 24 or 32 long and the IV
        // bytes exactly 16. Any other length fails in init, and the catch throws rather than hand
        // back the plaintext as if it were encrypted.
        if (key.length() < 16 || iv.length() < 16) {
            return content;
        }
        try {
            // Lengths were checked in characters, but the key and IV become bytes in the platform
            // default charset here, so non-ASCII characters change the byte count that init sees.
            byte[] raw = key.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes());
            // NO_WRAP keeps the ciphertext on one line. decrypt decodes with Base64.DEFAULT, which
            // also accepts this unwrapped form, so the two round-trip when given the same key and
            // IV.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Throwable e) {
            throw new IllegalArgumentException("AES encrypt failed", e);
        }
    }

    /**
     * Reverses the three-argument encrypt. It has no empty-input shortcut, so a null key or IV,
     * bad Base64 or a wrong key propagates as an exception.
     */
    public static String decrypt(String content, String key, String iv) throws Exception {
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        byte[] original = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(original);
    }

    /**
     * Hex, returns the String representation of the input byte
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a signed byte into 0..255 before it is split into two
            // nibbles. For example, byte -81 becomes 175, whose high nibble 10 gives 'A' and low
            // nibble 15 gives 'F', producing uppercase "AF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * encrypt HMAC
     *
     * @param algorithm {@link #KEY_MAC_HMAC_MD5} and so on
     * @param key The key used to encrypt
     * @param data The content to encrypt
     */
    public static String encryptHMAC(String algorithm, String key, String data, int encodeType)
            throws Exception {
        Mac mac = Mac.getInstance(algorithm);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(DEFAULT_CHARSET),
                mac.getAlgorithm());
        mac.init(secretKeySpec);
        final byte[] result = mac.doFinal(data.getBytes(DEFAULT_CHARSET));
        return encodeType == ENCODE_TYPE_BASE64 ? Base64.encodeToString(result, Base64.NO_WRAP)
                : bytesToHex(result);
    }

    /**
     * encrypt HMAC with {@link #KEY_MAC_HMAC_SHA256}, returns the data itself on failure
     *
     * @param key The key used to encrypt
     * @param data The content to encrypt
     */
    public static String encryptHMAC(String key, String data, int encodeType) {
        try {
            return encryptHMAC(DEFAULT_HMAC, key, data, encodeType);
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * sort Map
     */
    public static Map<String, Object> sort(Map<String, Object> map) {
        if (map == null) return null;
        // Keys are ordered by their toString() in case-sensitive String order, so 'B' sorts before
        // 'a'. A null key makes the comparator throw NullPointerException while the TreeMap is
        // filled.
        Map<String, Object> treeMap = new TreeMap<String, Object>(new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return (o1.toString().compareTo(o2.toString()));
            }
        });
        treeMap.putAll(map);
        return treeMap;
    }

    /**
     * 拼接字符串
     */
    public static String groupStringParam(Map<String, Object> map) {
        if (map == null) return null;
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            // Entries whose value is null or prints as empty are skipped, and no separator is
            // written. So {a=1, b=2, c=""} in that order gives "a1b2". The output follows the
            // map's own iteration order, which is why generateSign sorts first.
            if (entry.getValue() == null
                    || TextUtils.isEmpty(entry.getValue().toString())) continue;
            sb.append(entry.getKey());
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    public static String toStringParams(Map<String, String> params) {
        return toStringParams(params, false);
    }

    public static String toStringParams(Map<String, String> params, boolean encode) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) continue;
            String value = entry.getValue();
            if (encode) {
                // With encode set to true, the value is URL-encoded here and again by
                // appendQueryParameter, and getQuery() decodes only the second layer. So "a b"
                // comes back as "a+b" when encode is true and as "a b" when it is false.
                value = URLEncoder.encode(value);
            }
            builder.appendQueryParameter(entry.getKey(), value);
        }
        return builder.build().getQuery();
    }

    /**
     * 生成sign
     */
    public static String generateSign(String secret, String body, Map<String, Object> params) {
        return generateSign(false, ENCODE_TYPE_BASE64, secret, body, params);
    }

    /**
     * 生成sign
     */
    public static String generateSign(boolean debug, int encodeType, String secret, String body,
            Map<String, Object> params) {
        // An empty params map still yields a signature, computed over the body plus the secret.
        if (params == null || TextUtils.isEmpty(secret)) return null;
        Map<String, Object> sortParams = SDKEncryptUtils.sort(params);

        String pre = SDKEncryptUtils.groupStringParam(sortParams);
        if (debug) {
            Log.i("rae", "------> 准备签名：" + body);
            Log.i("rae", "------> 1、排序后拼接参数：" + pre);
        }
        // A null body is concatenated as the literal text "null". Example: body "{}", params {b=2,
        // a=1} and secret "s" give pre "{}a1b2s", which is then HMAC-SHA256-signed with "s" as the
        // key.
        pre = body + pre + secret;
        // replace masks every occurrence of the secret text in the logged string, including any
        // that appear inside the body or parameter values.
        if (debug) Log.i("rae", "------> 2、签名的字符串：" + pre.replace(secret, "******"));
        String sign = SDKEncryptUtils.encryptHMAC(secret, pre, encodeType);
        if (!TextUtils.isEmpty(sign) && encodeType == ENCODE_TYPE_HEX) {
            // bytesToHex produces uppercase, so hex signatures are lowered here, while Base64
            // signatures are returned unchanged.
            sign = sign.toLowerCase();
        }
        if (debug) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Object> entry : sortParams.entrySet()) {
                builder.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
            }
            Log.i("rae", "------> 3、签名参数：\n" + builder.toString());
            Log.i("rae", "------> 4、签名结果：" + sign);
            Log.i("rae", "----------------------------------");
        }
        return sign;
    }
}
