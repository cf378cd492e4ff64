/*
 * Base for pages that show only a title and a back button. The constructor takes the title string
 * resource, init puts it in tv_title, and a click that reaches onClick, such as on the back
 * button, finishes the page.
 */
package com.yc.gloryfitpro.ui.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.yc.gloryfitpro.R;

/**
 * 标题和返回的页面(布局 activity_plain_page)：子类写 extends PlainPageActivity<ActivityPlainPageBinding>，
 * BaseBindingActivity 从直接父类的泛型参数得到绑定类
 */
public abstract class PlainPageActivity<T extends ViewBinding> extends BaseBindingActivity<T> {
    private final int title;

    protected PlainPageActivity(int title) {
        this.title = title;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        addClickListener(R.id.back);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
