/*
 * Checks SDKEncryptUtils against values built here with the standard javax.crypto API. The request
 * signature must be a Base64-encoded HMAC-SHA256 over the path, the sorted parameters and the
 * secret. An encrypt and decrypt round trip must give back the plaintext, and encrypt must reject
 * a key of a size AES does not accept.
 */
package com.syritix.guess.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKEncryptUtilsTest {

    @Test
    public void signsPathThenSortedPairsThenSecretWithHmacSha256() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("B", "3");
        params.put("empty", "");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("s".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Keys sort in String order, where "B" comes before "a", and the empty-valued pair is left
        // out, so the signed text is "/api/x" + "B3a1b2" + "s", keyed with the secret "s".
        String expected = Base64.getEncoder().encodeToString(
                mac.doFinal("/api/x" .concat("B3a1b2s").getBytes(StandardCharsets.UTF_8)));
        assertEquals(expected, SDKEncryptUtils.generateSign("s", "/api/x", params));
        // With an empty secret no signature is made, and null comes back.
        assertNull(SDKEncryptUtils.generateSign("", "/api/x", params));
    }

    @Test
    public void aKeyOfNoAesSizeNeverGivesBackThePlaintext() throws Exception {
        String key = "0123456789abcdef", iv = "fedcba9876543210";
        // A 16-byte key and a 16-byte IV give back "secret" after a round trip.
        assertEquals("secret", SDKEncryptUtils.decrypt(SDKEncryptUtils.encrypt("secret", key, iv), key, iv));
        try {
            // Adding "0123" makes the key 20 bytes, not 16, 24 or 32, so encrypt must throw; if it
            // returns instead, the failure message shows what came back.
            fail("sent as is: " + SDKEncryptUtils.encrypt("secret", key + "0123", iv));
        } catch (IllegalArgumentException expected) {
        }
    }
}
