/*
 * Shows one web page in a WebView with JavaScript enabled, chosen by the integer htmlId extra.
 * Values 1 to 7 pick fixed site pages, most with the current language tag inserted into the path.
 * Values 5 to 7 also jump to an anchor on the FAQ page, and 8 loads the URL from the PAGE_KEY_URL
 * extra. Any other value, or 8 without that extra, finishes the screen. A progress indicator shows
 * from creation until the page finishes loading or the screen pauses.
 */
package com.landanex.dating.chat.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.views.IWToolbar;

public class SettingsLegalShowHtmlActivity extends BaseActivity {

    IWToolbar toolbar;

    WebView webview;

    /**
     * Static, so one value is shared by all instances; each setup overwrites it from the intent.
     */
    private static int htmlId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress();

        setContentView(R.layout.activity_upload_textview_html);
        ButterKnife.bind(this);

        isSplashScreen();

    }

    private void isSplashScreen() {

        Intent intent = getIntent();
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }
        });
        // A missing extra defaults to -1, which falls to the final branch and finishes the screen.
        htmlId = intent.getIntExtra("htmlId", -1);

        // Stays empty for id 8, so an arbitrary URL page gets a blank toolbar title.
        String title = "";

        if (htmlId == 1) {
            webview.loadUrl(formatUrl("https://www.dating-app.example/%s/terms-and-conditions"));
            title = getString(R.string.ls_set_settings_tuc);
        } else if (htmlId == 2) {
            webview.loadUrl("https://www.dating-app.example/imprint");
            title = getString(R.string.ls_set_settings_imprint);
        } else if (htmlId == 3) {
            webview.loadUrl(formatUrl("https://www.dating-app.example/%s/privacy-policy"));
            title = getString(R.string.ls_set_settings_privacy);
        } else if (htmlId == 4) {
            webview.loadUrl(formatUrl("https://www.dating-app.example/%s/faq"));
            title = getString(R.string.ls_set_button_faq);
        } else if (htmlId == 5) {
            // The anchor is appended after formatting, so only the path's %s placeholder goes
            // through String.format.
            webview.loadUrl(formatUrl("https://www.dating-app.example/%s/faq") + "#which-photos-can-i-upload");
            title = getString(R.string.ls_set_button_faq);
        } else if (htmlId == 6) {
            webview.loadUrl(formatUrl("https://www.dating-app.example/%s/faq") + "#term-of-use");
            title = getString(R.string.ls_set_button_faq);
        } else if (htmlId == 7) {
            webview.loadUrl(formatUrl("https://www.dating-app.example/%s/faq") + "#12");
            title = getString(R.string.ls_set_button_faq);
        } else if (htmlId == 8) {
            if (getIntent().getExtras().containsKey("PAGE_KEY_URL")) {
                webview.loadUrl(getIntent().getExtras().getString("PAGE_KEY_URL"));
            } else {
                finish();
            }
        } else {
            finish();
        }

        toolbar.setBackNavigationIcon()
                .setTitleText(title)
                .setNavigationFinishAction(this);
    }

    private String formatUrl(String url) {
        // Substitutes the language tag from AppUtils for the single %s in the pattern.
        return String.format(url, AppUtils.getLanguageTag());
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the progress indicator from staying up when the screen is left
        // before loading ends.
        dismissProgress();
    }
}
