/*
 * Lifecycle hooks mirroring an Activity's; only onCreate receives the activity, so an
 * implementation must keep it itself for the later calls.
 */
package com.calsalia.easydev.base.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 *
 * 定义Activity基本的生命周期执行(包括onSaveInstanceState)
 */
public interface IActivityLife {
    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);
}
