/*
 * Shows a PDF in a web view by loading a hosted viewer page, with the PDF address passed as its
 * file parameter, and lets the user share a local copy of the file. initView binds the views and
 * configures the web view. initData reads the title, the share path and the PDF address from the
 * intent extras, and initListener connects the back and share buttons. initData writes to
 * titleView and webView, so initView must have run before it.
 */
package com.calsalia.baseproject.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.calsalia.baseproject.R;
import com.calsalia.baseproject.base.BaseActivity;

import java.io.File;

/**
 * PDF文件，Webview加载在线地址
 */
public class PdfWebActivity extends BaseActivity implements View.OnClickListener {

    private LollipopFixedWebView webView;
    private TextView titleView;
    private ImageView shareButton;
    /**
     * Starts empty and is replaced from the extras; a missing extra makes it null, which shareFile
     * treats the same as empty.
     */
    private String shareFilePath = "";
    /**
     * The encoded PDF address is appended directly after this prefix, which ends with the
     * parameter name and equals sign.
     */
    private String pdfViewerUrl = "https://viewer.example/pdfjs/web/viewer.html?file=";

    public static final String SHARE_FILE_KEY = "intent_param_share_file_key";
    public static final String PDF_TITLE_KEY = "intent_param_pdf_title";
    public static final String PDF_URL_KEY = "intent_param_pdf_url_key";

    private FrameLayout backButton;

    private void initWebView() {
        webView = findViewById(R.id.pdf_webView);

        webView.getSettings().setJavaScriptEnabled(true);
        //禁止webview访问文件数据
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        // These two settings stop pages loaded from file URLs from reading other files or content
        // from other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Caching is turned off and the existing cache is cleared, so each load fetches the viewer
        // and the PDF again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
    }

    private void shareFile() {
        if (TextUtils.isEmpty(shareFilePath)) {
            showToastText("文件不存在");
            return;
        }

        File file = new File(shareFilePath);
        if (file.exists()) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            Uri uri;
            // From API 24 on, passing a file-scheme Uri to another app throws
            // FileUriExposedException, so a content Uri from FileProvider is used instead. The
            // authority string has to match a provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.zaldenex.hukaohelper.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share_intent.setType("application/pdf");
            // Wrapped in a chooser with a share prompt, so the user picks the receiving app each
            // time.
            share_intent = Intent.createChooser(share_intent, "分享到：");
            startActivity(share_intent);
        } else {
            showToastText("文件不存在");
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shareFilePath = extras.getString(SHARE_FILE_KEY);

            String title = extras.getString(PDF_TITLE_KEY);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String pdfUrl = extras.getString(PDF_URL_KEY);
            // Without a PDF address, nothing is loaded into the web view.
            if (pdfUrl != null) {
                // Replaces every occurrence of one host name with the viewer's host before the
                // address is encoded.
                pdfUrl = pdfUrl.replace("files.example","viewer.example");

                // Uri.encode escapes characters such as "/", ":", "?" and "=", so the whole
                // address travels as one value of the file parameter; for example "a/b.pdf?x=1"
                // becomes "a%2Fb.pdf%3Fx%3D1".
                String pdfUrlParam = pdfViewerUrl + Uri.encode(pdfUrl);
                webView.loadUrl(pdfUrlParam);
            }
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        com.calsalia.easydev.util.StatusBarUtil.setStatusBar(this, false, R.color.transparency);

        backButton = findViewById(R.id.base_ff_back_btn);
        titleView = findViewById(R.id.base_tv_title);

        shareButton = findViewById(R.id.pdf_img_share_btn);

        initWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_web;
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this click listener, and the view id tells them apart.
        if (view.getId() == R.id.base_ff_back_btn) {
            finish();
        } else if (view.getId() == R.id.pdf_img_share_btn) {
            shareFile();
        }
    }
}
