/*
 * Shows the privacy policy in a WebView, choosing one of four pages from the default locale
 * string. Links open inside the same WebView, and a progress bar tracks loading until it reaches
 * 100.
 */
package com.yc.gloryfitpro.ui.activity.main.mine;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yc.gloryfitpro.R;
import com.yc.gloryfitpro.databinding.ActivityPrivacyPolicyBinding;
import com.yc.gloryfitpro.ui.activity.base.BaseBindingActivity;

import java.util.Locale;

/**
 * 隐私政策界面，与用户协议界面相同的方式按语言加载页面
 */
public class IMIKIPrivacyPolicyActivity extends BaseBindingActivity<ActivityPrivacyPolicyBinding> {

    /**
     * Left empty because the back button gets its own lambda listener in init.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void init() {
        binding.tvTitle.setText(getString(R.string.privacy_policy));
        binding.back.setOnClickListener(v -> finish());

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps navigation inside this WebView instead of
                // handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    binding.webviewProgressBar.setVisibility(View.GONE);
                } else {
                    binding.webviewProgressBar.setVisibility(View.VISIBLE);
                    binding.webviewProgressBar.setProgress(newProgress);
                }
            }
        });
        // Locale.toString gives forms such as zh_CN or en_US, so the checks below match
        // substrings.
        String language = Locale.getDefault().toString();
        String url;
        // Chinese region codes are checked first; zh_SG or a plain zh fail every check and get the
        // English page, while ja and km match anywhere in the string.
        if (language.contains("zh_CN") || language.contains("zh_TW") || language.contains("zh_MO") || language.contains("zh_HK")) {
            url = "https://app.vendor.example/privacy-policy/privacy.html";
        } else if (language.contains("ja")) {
            url = "https://app.vendor.example/privacy-policy/privacy_ja.html";
        } else if (language.contains("km")) {
            url = "https://app.vendor.example/privacy-policy/privacy_km.html";
        } else {
            url = "https://app.vendor.example/privacy-policy/privacy_en.html";
        }
        binding.webview.loadUrl(url);
    }
}
