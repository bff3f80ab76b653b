/*
 * Turns forwarded fragment lifecycle calls into FragmentEvent values on a PublishSubject. For
 * IBaseFragment fragments it also handles EventBus registration and state save and restore. The
 * fragment reference arrives in onAttach and is cleared in onDetach, so the EventBus and state
 * hooks act only between those two calls.
 */
package com.calsalia.easydev.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calsalia.easydev.EasyDev;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * IFragmentLife的默认实现, 代理Fragment生命周期的操作: 发出 FragmentEvent, 按需注册 EventBus, 保存和恢复状态
 */
public class FragmentLifeImpl implements IFragmentLife {
    private Fragment fragment;
    /**
     * A PublishSubject does not replay, so a subscriber sees only events emitted after it
     * subscribes; subscribing in onStart misses ATTACH and CREATE.
     */
    private final PublishSubject<FragmentEvent> lifecycleSubject = PublishSubject.create();

    public PublishSubject<FragmentEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    private boolean isUseEventBus() {
        // False when no fragment is held or the fragment does not implement IBaseFragment.
        return fragment instanceof IBaseFragment && ((IBaseFragment) fragment).isUseEventBus();
    }

    @Override
    public void onAttach(Fragment fragment, Context context) {
        this.fragment = fragment;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event is emitted before registering; onDestroy does the same, emitting before
        // unregistering.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        if (isUseEventBus()) {
            EasyDev.busManager().register(fragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // A first creation passes a null Bundle, so restore runs only on re-creation, once the
        // view exists.
        if (savedInstanceState != null && fragment instanceof IBaseFragment) {
            ((IBaseFragment) fragment).onRestoreState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No FragmentEvent is emitted for saving state.
        if (fragment instanceof IBaseFragment) {
            ((IBaseFragment) fragment).onSaveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (isUseEventBus()) {
            EasyDev.busManager().unregister(fragment);
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        // Cleared after DETACH is sent, so the delegate no longer references the fragment.
        fragment = null;
    }
}
