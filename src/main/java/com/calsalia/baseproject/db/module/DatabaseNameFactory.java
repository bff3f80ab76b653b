/*
 * Exposes DatabaseModule.provideDatabaseName as a Dagger Factory. Both get and the static proxy
 * call the module and pass the result through checkNotNullFromProvides, so a null name fails there
 * with a NullPointerException. The metadata annotations record the DBScope scope and the NativeDB
 * qualifier.
 */
package com.calsalia.baseproject.db.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.baseproject.db.DBScope")
@QualifierMetadata("com.calsalia.baseproject.db.NativeDB")
@DaggerGenerated
public final class DatabaseNameFactory implements Factory<String> {
  private final DatabaseModule module;

  private DatabaseNameFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideDatabaseName(module);
  }

  public static DatabaseNameFactory create(DatabaseModule module) {
    return new DatabaseNameFactory(module);
  }

  public static String proxyProvideDatabaseName(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseName());
  }
}
