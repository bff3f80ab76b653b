/*
 * Dagger scope; a binding marked with it is kept once per DBComponent instance.
 */
package com.calsalia.baseproject.db;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface DBScope {
}
