/*
 * Runtime-retained scope annotation: a component annotated with it keeps one instance per binding
 * marked the same way.
 */
package com.calsalia.easydev.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
