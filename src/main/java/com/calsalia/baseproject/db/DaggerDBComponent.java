/*
 * Builds DBComponent instances. The Builder needs a RingComponent before build is called. build
 * returns an implementation whose inject changes nothing, because NativeDBManager declares no
 * fields.
 */
package com.calsalia.baseproject.db;

import com.calsalia.baseproject.db.module.DatabaseModule;
import com.calsalia.baseproject.db.nativedao.NativeDBManager;
import com.calsalia.easydev.di.component.RingComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerDBComponent {
  private DaggerDBComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RingComponent ringComponent;

    private Builder() {
    }

    /**
     * @deprecated The module instance is not used by the component; this method is a no-op.
     */
    @Deprecated
    public Builder setModule(DatabaseModule module) {
      // Rejects null but stores nothing, because no binding this component exposes needs a
      // DatabaseModule instance.
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setRingComponent(RingComponent ringComponent) {
      // A null argument throws NullPointerException here rather than at build time.
      this.ringComponent = Preconditions.checkNotNull(ringComponent);
      return this;
    }

    public DBComponent build() {
      // Throws IllegalStateException if setRingComponent was never called.
      Preconditions.checkBuilderRequirement(ringComponent, RingComponent.class);
      return new DBComponentImpl(ringComponent);
    }
  }

  private static final class DBComponentImpl implements DBComponent {
    private final DBComponentImpl self = this;

    /**
     * The RingComponent is accepted but not kept, because nothing injected here draws on it.
     */
    DBComponentImpl(RingComponent ringComponentParam) {
    }


    @Override
    public void inject(NativeDBManager manager) {
    }
  }
}
