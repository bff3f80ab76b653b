/*
 * Supplies the CrashDiary through LifeModule.provideCrashDiary and rejects a null result; the
 * binding carries singleton scope metadata.
 */
package com.calsalia.easydev.di.module;

import com.calsalia.easydev.other.CrashDiary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CrashDiaryFactory implements Factory<CrashDiary> {
    /**
     * Module that creates the CrashDiary; assigned once by create().
     */
    private final LifeModule module;

    private CrashDiaryFactory(LifeModule module) {
        this.module = module;
    }

    @Override
    public CrashDiary get() {
        return proxyProvideCrashDiary(module);
    }

    public static CrashDiaryFactory create(LifeModule module) {
        return new CrashDiaryFactory(module);
    }

    /** Proxies {@link LifeModule#provideCrashDiary()}. */
    public static CrashDiary proxyProvideCrashDiary(LifeModule instance) {
        // Passes the module's result through Preconditions.checkNotNullFromProvides before returning it.
        return Preconditions.checkNotNullFromProvides(instance.provideCrashDiary());
    }
}
