package com.calsalia.easydev.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 定义Fragment基本的生命周期执行(包括onSaveInstanceState)
 */
public interface IFragmentLife {
    /**
     * The fragment comes in only here, so this must be called before the other methods.
     */
    void onAttach(Fragment fragment, Context context);

    /**
     * Each of these mirrors the Fragment callback of the same name and relies on the fragment
     * passed to onAttach.
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * savedInstanceState is null on first creation and non-null when restored.
     */
    void onViewCreated(View view, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onDetach();
}
