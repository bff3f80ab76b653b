/*
 * Exposes DatabaseModule.provideVersion as a Dagger Factory. Both get and the static proxy call
 * the module and pass the result through checkNotNullFromProvides, so a null Integer fails there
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
public final class DatabaseVersionFactory implements Factory<Integer> {
  private final DatabaseModule module;

  private DatabaseVersionFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideVersion(module);
  }

  public static DatabaseVersionFactory create(DatabaseModule module) {
    return new DatabaseVersionFactory(module);
  }

  public static Integer proxyProvideVersion(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersion());
  }
}
