/*
 * Shows a web page inside a screen with a title bar and a back button. Callers open it through
 * launch or the router path, which put the url and title into intent extras, and ARouter injection
 * copies them into the url and title fields. initView then builds the Dagger graph, sets the title
 * text and puts a web fragment made by RouterManager into the web_view_fragment container. The
 * back button finishes the screen.
 */
package com.calsalia.webview.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calsalia.baseproject.base.BaseActivity;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.webview.R;
import com.calsalia.webview.di.component.activity.DaggerWebViewActivityComponent;
import com.calsalia.webview.di.module.activity.WebViewActivityModule;
import com.calsalia.webview.mvp.view.iview.IWebViewView;
import app.navigation.RouterManager;
import com.calsalia.webview.mvp.presenter.WebViewPresenter;

@Route(path = "/hukaohelper_webview/webact")
public class WebViewActivity extends BaseActivity<WebViewPresenter>
  implements IWebViewView, View.OnClickListener {

  public static final String URL_KEY = "url_key";
  public static final String TITLE_KEY = "title_key";
  @Autowired(name = URL_KEY)
  public String url = null;
  @Autowired(name = TITLE_KEY)
  public String title = null;
  private BaseFragment webFragment;
  private FrameLayout backButton;
  private TextView titleView;

  public static void launch(Context context, String url, String title) {
    // Does nothing unless context is non-null, url is non-empty and title is non-null; an empty
    // title still launches.
    if (context != null && !TextUtils.isEmpty(url) && title != null) {
      Bundle bundle = new Bundle();
      bundle.putString(URL_KEY, url);
      bundle.putString(TITLE_KEY, title);
      Intent intent = new Intent(context, WebViewActivity.class);
      intent.setFlags(268435456);
      intent.putExtras(bundle);
      context.startActivity(intent);
    }

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web_view;
  }

  @Override
  protected boolean isArouterEnabled() {
    return true;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The module gets this activity as its view, so the presenter injected here talks back to this
    // screen.
    DaggerWebViewActivityComponent.builder()
        .webViewModule(new WebViewActivityModule(this)).build()
        .inject(this);
    this.backButton = findViewById(R.id.base_ff_back_btn);
    this.titleView = findViewById(R.id.base_tv_title);
    // A screen opened without title_key leaves title null, so it becomes empty before setText.
    if (this.title == null) {
      this.title = "";
    }

    this.titleView.setText(this.title);
    // The same holds for url: RouterManager receives an empty string, not null.
    if (this.url == null) {
      this.url = "";
    }

    this.webFragment = RouterManager.createWebFragmentWithArgs(this.url, false, "",
        "WebViewActivity");
    // If RouterManager returns no fragment, the container stays empty while the title bar still
    // shows.
    if (this.webFragment != null) {
      this.getSupportFragmentManager().beginTransaction()
          .replace(R.id.web_view_fragment, this.webFragment).commit();
    }

  }

  @Override
  protected boolean isFullScreen() {
    return false;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  @Override
  protected void initListener() {
    // Uses the backButton found in initView, so that lookup must already have run.
    this.backButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    // Only the back button is handled; clicks from other views are ignored.
    if (id == R.id.base_ff_back_btn) {
      this.finish();
    }

  }

  @Override
  protected void onDestroy() {
    if (this.webFragment != null && this.webFragment.isAdded()) {
      LogUtil.log("DiscoverFragment:Destroy son fragment");
      this.getSupportFragmentManager().beginTransaction().remove(this.webFragment);
    }

    super.onDestroy();
  }

}
