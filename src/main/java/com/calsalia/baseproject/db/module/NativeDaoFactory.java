/*
 * Exposes DatabaseModule.provideNativeDao as a Dagger Factory for NativeDBHelper. Each get call
 * pulls the Application, the database name and the version from their providers and passes them to
 * the module. A new helper is therefore built on every call unless a caller wraps this factory in
 * a scoped provider. The proxy turns a null helper into a NullPointerException.
 */
package com.calsalia.baseproject.db.module;

import android.app.Application;

import com.calsalia.baseproject.db.nativedao.NativeDBHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.calsalia.baseproject.db.DBScope")
@QualifierMetadata("com.calsalia.baseproject.db.NativeDB")
@DaggerGenerated
public final class NativeDaoFactory implements Factory<NativeDBHelper> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<String> nameProvider;

  private final Provider<Integer> versionProvider;

  private NativeDaoFactory(DatabaseModule module, Provider<Application> applicationProvider,
      Provider<String> nameProvider, Provider<Integer> versionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.nameProvider = nameProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public NativeDBHelper get() {
    // Resolves all three providers on every call; if those providers are unscoped, the name and
    // version module methods run again as well.
    return proxyProvideNativeDao(module, applicationProvider.get(), nameProvider.get(), versionProvider.get());
  }

  public static NativeDaoFactory create(DatabaseModule module,
      Provider<Application> applicationProvider, Provider<String> nameProvider,
      Provider<Integer> versionProvider) {
    return new NativeDaoFactory(module, applicationProvider, nameProvider, versionProvider);
  }

  /**
   * A null version would fail on unboxing when provideNativeDao passes it to the int constructor
   * parameter; if the version comes from DatabaseVersionFactory, that factory's null check stops
   * it earlier.
   */
  public static NativeDBHelper proxyProvideNativeDao(DatabaseModule instance,
      Application app, String name, Integer version) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeDao(app, name, version));
  }
}
