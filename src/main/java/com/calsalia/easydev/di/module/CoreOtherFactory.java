package com.calsalia.easydev.di.module;

import com.calsalia.easydev.other.OtherConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreOtherFactory implements Factory<OtherConfig> {
    private final CoreModule module;

    private CoreOtherFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public OtherConfig get() {
        // Makes a new OtherConfig on each call; keeping one per component comes from the
        // singleton scope in the metadata.
        return proxyProvideOther(module);
    }

    /**
     * Static entry point; the constructor is private.
     */
    public static CoreOtherFactory create(CoreModule module) {
        return new CoreOtherFactory(module);
    }

    /** Proxies {@link CoreModule#provideOther()}. */
    public static OtherConfig proxyProvideOther(CoreModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before handing it back to the caller.
        return Preconditions.checkNotNullFromProvides(instance.provideOther());
    }
}
