/*
 * Checks PhoneValidator.validate together with getMessage: a valid number leaves the message null,
 * while empty and malformed input return false and set a message that tells which check failed.
 */
package com.bramerel.basic.module.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {

    @Test
    public void acceptsElevenDigitsStartingWithOne() {
        PhoneValidator validator = new PhoneValidator();
        // Eleven digits with a leading 1.
        assertTrue(validator.validate("13800138000"));
        assertNull(validator.getMessage());
    }

    @Test
    public void rejectsEmptyAndMalformedNumbers() {
        PhoneValidator validator = new PhoneValidator();
        assertFalse(validator.validate(""));
        assertEquals("请输入手机号码", validator.getMessage());
        // Ten digits, then a leading 2, then a trailing letter each fail; the messages for the
        // last two are not checked.
        assertFalse(validator.validate("1380013800"));
        assertEquals("请输入正确的手机号码", validator.getMessage());
        assertFalse(validator.validate("23800138000"));
        assertFalse(validator.validate("1380013800a"));
    }
}
