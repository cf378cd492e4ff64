/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the layout
 * handed to the refresh listener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
