/*
 * Shows one news page in a WebView, loading the address given in the "url" intent extra. A
 * progress bar follows the load and disappears when it reaches 100. The options menu offers a jump
 * to NewsListActivity, which replaces this screen.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.support.v7.widget.Toolbar;

import com.miratia.mob.learning.R;

public class NewsWebActivity extends BaseActivity {

    ProgressBar progressBar;
    TextView titleView;
    WebView webView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web);
        initViews();

        String url = getIntent().getStringExtra("url");
        // A missing or empty extra leaves the WebView blank and the progress bar in its initial
        // state.
        if (!TextUtils.isEmpty(url)) {
            loadPage(url);
        }
    }




    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        toolbar = (Toolbar)findViewById(R.id.topToolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");


        titleView = (TextView) findViewById(R.id.toolbarTitleView);
        titleView.setText("新闻详情");
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new ProgressChromeClient());
        // Built-in zoom gives pinch zooming, while setDisplayZoomControls(false) hides the
        // on-screen zoom buttons.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    private void loadPage(String url) {

        webView.loadUrl(url);
    }


    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_news, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.news:
                startActivity(new Intent(context, NewsListActivity.class));
                // Finishing here replaces the detail page with the list instead of stacking the
                // list on top of it.
                finish();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override public void onProgressChanged(WebView view, int newProgress) {
            // Once hidden at 100, the bar is never made visible again here, so later loads in the
            // same WebView show no progress.
            progressBar.setProgress(newProgress);
            if (newProgress == 100)
                progressBar.setVisibility(View.GONE);
            super.onProgressChanged(view, newProgress);
        }
    }
}
