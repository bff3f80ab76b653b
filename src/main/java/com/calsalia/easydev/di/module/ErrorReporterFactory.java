package com.calsalia.easydev.di.module;

import com.calsalia.easydev.other.ErrorReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ErrorReporterFactory implements Factory<ErrorReporter> {
    private final LifeModule module;

    private ErrorReporterFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public ErrorReporter get() {
        // Returns a new ErrorReporter on each call; one shared instance comes from the singleton
        // scope metadata.
        return proxyProvideErrorReporter(module);
    }

    public static ErrorReporterFactory create(LifeModule module) {
        return new ErrorReporterFactory(module);
    }

    /** Proxies {@link LifeModule#provideErrorReporter()}. */
    public static ErrorReporter proxyProvideErrorReporter(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideErrorReporter());
    }
}
