/*
 * Marks a method with a required int value; usable only on methods and kept at runtime so
 * reflection can read it.
 */
package com.belletia.aawork.NewNim.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户权限处理,方法级
 */
@Retention(RetentionPolicy.RUNTIME)//在运行时有效
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
