// Stand-in for SmartRefreshLayout 1.1.x com.scwang.smartrefresh.layout.util.DensityUtil: dp/px conversion with the
// display density of the running system.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(float pxValue) {
        return pxValue / Resources.getSystem().getDisplayMetrics().density;
    }
}
