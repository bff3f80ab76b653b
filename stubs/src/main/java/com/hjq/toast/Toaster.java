// Stand-in for com.hjq.toast.Toaster (Toaster toast library, not on Maven Central): init and the two
// show calls the base classes make; each show is a plain android.widget.Toast on the application context,
// shown on the main thread when called from another one, as the library does.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Application sApplication;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(int id) {
        show(sApplication.getResources().getText(id));
    }

    public static void show(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        // Each toast queues behind the last here; the library replaces the one showing.
        Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
    }
}
