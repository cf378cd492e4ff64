/*
 * Shows the user agreement page in a WebView, choosing the page from the default locale. init sets
 * the title and back action, then attaches the WebView clients and loads the chosen address. A
 * WebChromeClient drives the progress bar. MessageWebViewClient keeps link navigation inside the
 * WebView. onDestroy removes three named JavaScript interfaces from the WebView.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPrivacyPolicyBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;

import java.util.Locale;

/**
 * 用户协议界面
 */
public class IMIKIUserAgreementActivity extends BaseBindingActivity<ActivityPrivacyPolicyBinding> {

    @Override
    public void onClick(View v) {
        //点击事件要写在这里
    }

    @Override
    public void init() {
        binding.tvTitle.setText(getString(R.string.user_agreement));
        binding.back.setOnClickListener(v -> finish());

        // Runs before loadUrl so that the progress callbacks are already attached for the first
        // load.
        setWebViewClient();
        String language= Locale.getDefault().toString();
        String url;
        // Branch order matters: the Chinese regions are tested first, then "ja", "es" and "km",
        // and any other locale falls to the English page. Example: "ja_JP" picks the Japanese
        // page, while "es_ES" and "en_US" both get the English page.
        if(language.contains("zh_CN") || language.contains("zh_TW") || language.contains("zh_MO") || language.contains("zh_HK")){
           url = "https://app.vendor.example/user-agreement/agreement.html";
        }else if(language.contains("ja")){
             url = "https://app.vendor.example/user-agreement/agreement_ja.html";
        }else if(language.contains("es")){
            url = "https://app.vendor.example/user-agreement/agreement_en.html";
        }else {
            if(language.contains("km")){
                url = "https://app.vendor.example/user-agreement/agreement_km.html";
            }else {
                url = "https://app.vendor.example/user-agreement/agreement_en.html";
            }

        }

        binding.webview.loadUrl(url);
    }

    private void setWebViewClient() {
        binding.webview.setWebViewClient(new MessageWebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar is hidden. Any lower value shows the bar again if it was hidden
                // and then sets the progress, so a later navigation brings the bar back.
                if(newProgress == 100){
                    binding.webviewProgressBar.setVisibility(View.GONE);
                }else {
                    if(binding.webviewProgressBar.getVisibility() == View.GONE){
                        binding.webviewProgressBar.setVisibility(View.VISIBLE);
                    }
                    binding.webviewProgressBar.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The removal runs after super.onDestroy and is guarded by a null check on the binding's
        // webview.
        removeJavascriptInterfaceMethd();
    }

    private void removeJavascriptInterfaceMethd(){
        if(binding.webview != null) {
            binding.webview.removeJavascriptInterface ( "searchBoxJavaBridge_");
            binding.webview.removeJavascriptInterface ( "accessibility");
            binding.webview.removeJavascriptInterface ( "accessibilityTraversal");
        }
    }

    private class MessageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link in this same WebView and returns true, so the URL is not
            // handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
