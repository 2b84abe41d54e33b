/*
 * Runtime-visible method annotation carrying an int requestCode, letting reflection pick the
 * method whose code matches.
 */
package com.lanlatra.ezlabel.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RequestPermissionSuccess {
    int requestCode();
}
