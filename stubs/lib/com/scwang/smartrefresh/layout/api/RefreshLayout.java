// Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.api.RefreshLayout: the layout as the
// refresh / load-more listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Only two of the library interface's many methods are declared here.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
