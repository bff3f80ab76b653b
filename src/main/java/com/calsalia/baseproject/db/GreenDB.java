/*
 * Dagger qualifier that separates same-type bindings tagged GreenDB.
 */
package com.calsalia.baseproject.db;

import javax.inject.Qualifier;

@Qualifier
public @interface GreenDB {
}
