package com.yc.gloryfitpro.ui.customview.smart;

import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

/**
 * 首页下拉刷新监听：刷新和头部结束
 */
public interface FyOnMultiPurposeListener extends OnMultiPurposeListener {
}
