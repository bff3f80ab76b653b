/*
 * Dagger factory for BusManagerImpl, which needs no constructor arguments.
 */
package com.calsalia.easydev.bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the EventBus-backed BusManagerImpl; BusConfig has no setting it reads yet.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BusManagerImpl_Factory implements Factory<BusManagerImpl> {
  private final Provider<BusConfig> busConfigProvider;

  private BusManagerImpl_Factory(Provider<BusConfig> busConfigProvider) {
    this.busConfigProvider = busConfigProvider;
  }

  @Override
  public BusManagerImpl get() {
    // Builds a new BusManagerImpl on every call; nothing from the stored provider is passed in.
    return newInstance();
  }

  public static BusManagerImpl_Factory create(Provider<BusConfig> busConfigProvider) {
    return new BusManagerImpl_Factory(busConfigProvider);
  }

  /**
   * Static entry point the component can call directly, without going through a factory instance.
   */
  public static BusManagerImpl newInstance() {
    return new BusManagerImpl();
  }
}
