/*
 * Dagger qualifier marking the native database's name and version bindings.
 */
package com.calsalia.baseproject.db;

import javax.inject.Qualifier;

@Qualifier
public @interface NativeDB {
}
