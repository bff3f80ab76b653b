/*
 * Keeps one IFragmentLife delegate per fragment while it is attached. onFragmentAttached creates
 * the delegate from the provider and stores it in the injected map. Each later callback looks it
 * up by the same key and forwards the event, and onFragmentDetached forwards the last event and
 * drops the entry. Callbacks for a fragment with no entry do nothing.
 */
package com.calsalia.easydev.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Dispatches Fragment lifecycle callbacks to a per-fragment IFragmentLife instance, keyed by
 * Fragment.toString(); ActivityLifeCallback registers it on each FragmentActivity.
 */
@Singleton
public class FragmentLifeCallback extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Shared map from Fragment.toString() to delegate; fragments whose strings are equal would
     * share one entry.
     */
    @Inject
    SimpleArrayMap<String, IFragmentLife> mMapFragmentLife;
    /**
     * Called once for each newly attached fragment; whether each call yields a fresh delegate
     * depends on the binding.
     */
    @Inject
    Provider<IFragmentLife> mFragmentLifeProvider;

    @Inject
    public FragmentLifeCallback() {
    }

    public FragmentLifeImpl getFragmentLife(String key) {
        // Cast to FragmentLifeImpl, so any other IFragmentLife implementation throws
        // ClassCastException; returns null for keys never attached or already detached.
        return (FragmentLifeImpl) mMapFragmentLife.get(key);
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // A delegate already stored under this key is reused, not replaced.
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife == null) {
            fragmentLife = mFragmentLifeProvider.get();
            mMapFragmentLife.put(f.toString(), fragmentLife);
        }
        // Every delegate gets onAttach here before any other forwarded call.
        fragmentLife.onAttach(f, context);
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        // Null when this callback was registered after the fragment attached, so no delegate
        // exists; the same check guards each later callback.
        if (fragmentLife != null) {
            fragmentLife.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onViewCreated(v, savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onStart();
        }
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onResume();
        }
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onPause();
        }
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onStop();
        }
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Bundle outState) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onDestroyView();
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            fragmentLife.onDestroy();
        }
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        IFragmentLife fragmentLife = mMapFragmentLife.get(f.toString());
        if (fragmentLife != null) {
            // onDetach is forwarded before the entry is removed, so the delegate still holds its
            // fragment for the final event; a fragment attached again later gets a new delegate.
            fragmentLife.onDetach();
        }
        // Dropped so the map does not grow with each fragment.
        mMapFragmentLife.remove(f.toString());
    }
}
