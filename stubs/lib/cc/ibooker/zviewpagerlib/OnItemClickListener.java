// Stand-in for zviewpagerlib (cc.ibooker.zviewpagerlib, banner pager), not served by any registry here.
// Written from the app's call sites: a tap on a banner page.
package cc.ibooker.zviewpagerlib;

public interface OnItemClickListener {
    void onItemClickListener(int position);
}
