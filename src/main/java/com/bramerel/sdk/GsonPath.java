package com.bramerel.sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tells ResponseConverter where the result sits in the reply: dataField takes that field of
 * data, object2List wraps an object data in a list, ignore parses the whole body.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonPath {
    String dataField() default "";

    boolean object2List() default false;

    boolean ignore() default false;
}
