package com.bramerel.sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Hands the parsing of a reply to an IJsonParser: of the whole body, or with data() of the
 * extracted data.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonParser {
    Class<? extends IJsonParser> value();

    boolean data() default false;
}
