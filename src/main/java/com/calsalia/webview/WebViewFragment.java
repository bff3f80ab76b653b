/*
 * A routed fragment that shows a BaseWebView page with an optional title bar, an optional top
 * margin, a progress bar and pull-to-refresh. initView reads the fragment arguments, and
 * initWebView then attaches the clients, an image picker for file requests and a download handler
 * before it loads rootUrl. The fragment receives its own client callbacks: a page start and
 * progress changes drive ProgressBarController, a finished page ends any refresh and shows the
 * content, and an error shows a no-network view whose retry reloads rootUrl. A back press steps
 * back through the history unless the previous entry is the blank page.
 */
package com.calsalia.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calsalia.baseproject.base.BaseFragment;
import com.calsalia.baseproject.base.IFragmentBackPressed;
import com.calsalia.baseproject.base.NoNetRefreshListener;
import com.calsalia.easydev.other.LogUtil;
import com.calsalia.easydev.util.NetworkUtils;
import com.calsalia.webview.setting.MyWebChromeClient;
import com.calsalia.webview.setting.MyWebViewClient;

import java.util.List;

@Route(path = "/hukaohelper_webview/webfrag")
public class WebViewFragment extends BaseFragment implements MyWebViewClient.WebViewClientCallback, MyWebChromeClient.WebChromeClientCallback
        , IFragmentBackPressed, NoNetRefreshListener, OnRefreshListener {
    /**
     * This request code links the picker started in initWebView to its result in onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 2846;
    /**
     * Back navigation refuses to return to a history entry with this URL.
     */
    private String blankUrl = "about:blank";
    /**
     * onReceiveMessage replaces this value, and refresh and retry reload it.
     */
    public String rootUrl = "";
    /**
     * When true, initView pushes the root container down by the dp_42 dimension.
     */
    public boolean hasMargin = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout titleContainer;

    private boolean isNotPreviousUrl(String pageUrl) {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        int arrayLength = mWebBackForwardList.getCurrentIndex();
        String backUrl = mWebBackForwardList.getItemAtIndex(arrayLength - 1).getUrl();
        if (backUrl == null) {
            return true;
        } else {
            return !backUrl.equalsIgnoreCase(pageUrl);
        }
    }


    /**
     * Set when the picker opens and answered in onActivityResult.
     */
    private ValueCallback fileCallback;

    /**
     * This needs webView and rootUrl, so it runs at the end of initView.
     */
    private void initWebView() {
        webView.setupWebView(rootUrl, this, new WebFileChoseListener() {
            @Override
            public void getFile(ValueCallback uploadMsg) {
                fileCallback = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked image comes back through onActivityResult under
                // FILE_CHOOSER_REQUEST_CODE.
                startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
            }
        }, this);
        webView.setDownloadListener(new WebDownloadListener());
        loadUrl(rootUrl);
    }


    /**
     * Each download URL goes to an app that can view it. The user agent, content disposition, MIME
     * type and length are ignored, and nothing is logged when no app matches.
     */
    private class WebDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            Uri uri = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e("no app opens the download: " + s);
            }
        }
    }

    /**
     * Returning false leaves the back press to the host.
     */
    private boolean goBackIfPossible() {
        if (webView != null
                && webView.canGoBack()
                && isNotPreviousUrl(blankUrl)) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private boolean canHandleIntent(Intent intent) {
        final PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    private boolean handleUrlOverride(String url) {
        return false;
    }

    /**
     * Page callbacks use this to skip UI work once the activity is gone or going.
     */
    public static boolean isActivityInvalid(final Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private BaseWebView webView;
    private TextView titleView;
    private ProgressBar progressBar;

    /**
     * Maps controller events onto the ProgressBar. start only changes visibility when the bar is
     * GONE, and stop resets progress to 0 so the next load starts from empty.
     */
    private ProgressBarController progressBarController = new ProgressBarController(new ProgressBarController.ControllerListener() {
        @Override
        public void setProgress(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void start() {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void stop() {
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(0);
        }
    });

    /**
     * A null URL is ignored. For http and https, cookies are synced before the load, which other
     * schemes skip.
     */
    protected void loadUrl(String url) {
        if (url == null) {
            return;
        }
        if (url.startsWith("https://") || url.startsWith("http://")) {
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().sync();
        }
        LogUtil.e("webView.loadUrl: " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onReceiveMessage(String url) {
        if (!TextUtils.isEmpty(url)) {
            rootUrl = url;
            loadUrl(url);
        }
    }

    @Override
    protected boolean isArouterInjectEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView() {
        titleContainer = rootView.findViewById(R.id.webView_rl_title_container);
        titleView = rootView.findViewById(R.id.webView_tv_title);
        LinearLayout linearLayout = rootView.findViewById(R.id.webView_root_container);
        smartRefreshLayout = rootView.findViewById(R.id.discover_refresh_view);
        webView = rootView.findViewById(R.id.discover_web_view);
        progressBar = rootView.findViewById(R.id.discover_progressBar);
        BaseBundle arguments = getArguments();
        String title;
        String pageName;
        if (arguments != null) {
            // A missing key gives null here, which is changed to an empty string below.
            this.rootUrl = arguments.getString("url_key");
            this.hasMargin = arguments.getBoolean("is_margin");
            title = arguments.getString("title");
            // A missing or empty title hides the whole title bar.
            if (TextUtils.isEmpty(title)) {
                titleContainer.setVisibility(View.GONE);
            } else {
                titleContainer.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            pageName = arguments.getString("page_name");
            // A non-empty page name is added to the parameters of every native action sent from
            // this page.
            if (!TextUtils.isEmpty(pageName)) {
                webView.setPageName(pageName);
            }
        }

        if (rootUrl == null) {
            rootUrl = "";
        }
        LogUtil.e("mRootUrl:" + rootUrl);

        if (hasMargin) {
            // The dimension resolves to pixels, and the cast drops any fraction.
            int leftParamsOnPx = (int) getResources().getDimension(R.dimen.dp_42);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = null;
            // Layout params without margins are wrapped, so setMargins always has a target. Only
            // the top margin is set, and the other three are zeroed.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) params;
            } else {
                marginParams = new ViewGroup.MarginLayoutParams(params);
            }
            marginParams.setMargins(0, leftParamsOnPx, 0, 0);
            linearLayout.setLayoutParams(marginParams);
        }
        // This runs after the arguments are read, so the first load uses the URL from the
        // arguments.
        initWebView();
        if (null != smartRefreshLayout) {
            // Load-more is off, so only a pull-down refresh reaches onRefresh.
            smartRefreshLayout.setEnableLoadMore(false);
            smartRefreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success FileChooserHelper gets the data and the stored callback. Any other result
        // answers null and clears the callback, which tells the page that nothing was chosen.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                FileChooserHelper.handleResult(data, fileCallback);
            } else {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.log("WebViewFragment:DestroyView");
    }

    @Override
    public boolean onFragmentBackPressed() {
        // True means the web view used the back press.
        return goBackIfPossible();
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        return handleUrlOverride(url);
    }

    @Override
    public void onNoNetClickRefresh() {
        // Retry reloads only when a network is available; otherwise the no-network view stays and
        // a message is shown.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            loadUrl(rootUrl);
        } else {
            showNoNetView(webView, this);
            showMessage("当前无网络连接");
        }
    }

    @Override
    public void onPageFinished() {
        LogUtil.log("wedview:onPageFinished()");
        // Late callbacks after the view or activity has gone are ignored, and any UI exception is
        // logged rather than thrown.
        if (webView != null && !isActivityInvalid(getActivity())) {
            try {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                showContentView(webView);
            } catch (Exception e) {
                LogUtil.log("wedview:onPageFinished()" + e.getMessage());
            }

        }
    }


    @Override
    public void onPageStarted() {
        if (progressBarController != null) {
            progressBarController.startProgress();
        }
    }

    @Override
    public void onProgressChanged(int progress) {
        if (progressBarController != null) {
            progressBarController.updateProgress(progress);
        }
    }

    @Override
    public void onReceivedError() {
        // The error view uses this fragment as its retry listener, and any running refresh is
        // ended so the spinner stops.
        showNoNetView(webView, this);
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // Clearing the cache with true also drops disk files, so a refresh fetches rootUrl
            // again.
            webView.clearCache(true);
            loadUrl(rootUrl);
        } else {
            // Without a network the spinner is stopped at once, because no page load will finish
            // it.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            showNoNetView(webView, this);
            showMessage("当前无网络连接");
        }
    }
}
