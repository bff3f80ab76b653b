// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served by any registry): the three
// members ShareUtil calls. No share platform is configured here, so there is no result to hand on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Empty; UMShareAPI passes results to handlers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
