// Stand-in for zviewpagerlib (cc.ibooker.zviewpagerlib, banner pager), not served by any registry here.
// Written from the app's call sites: makes one page's view, then fills it with that page's data.
package cc.ibooker.zviewpagerlib;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
