/*
 * Dagger component in DBScope that depends on RingComponent, uses DatabaseModule's bindings, and
 * injects NativeDBManager.
 */
package com.calsalia.baseproject.db;

import com.calsalia.baseproject.db.module.DatabaseModule;
import com.calsalia.baseproject.db.nativedao.NativeDBManager;
import com.calsalia.easydev.di.component.RingComponent;

import dagger.Component;

@DBScope
@Component(dependencies = {RingComponent.class}, modules = {DatabaseModule.class})
public interface DBComponent {
    void inject(NativeDBManager manager);
}
