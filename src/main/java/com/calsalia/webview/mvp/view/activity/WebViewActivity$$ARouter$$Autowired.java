/*
 * Fills WebViewActivity's url and title from the launching intent's extras, under the keys url_key
 * and title_key.
 */
package com.calsalia.webview.mvp.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance()
                .navigation(SerializationService.class);
        WebViewActivity activity = (WebViewActivity) target;
        // With no extras the field keeps its value. With extras but no such key, getString returns
        // the current value as its default, so an intent without url_key leaves url null.
        activity.url =
                activity.getIntent().getExtras() == null ? activity.url
                        : activity.getIntent().getExtras().getString("url_key",
                                activity.url);
        activity.title =
                activity.getIntent().getExtras() == null ? activity.title
                        : activity.getIntent().getExtras().getString("title_key",
                                activity.title);
    }
}
