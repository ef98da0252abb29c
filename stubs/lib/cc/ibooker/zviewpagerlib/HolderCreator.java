// Stand-in for zviewpagerlib (cc.ibooker.zviewpagerlib, banner pager), not served by any registry here.
// Written from the app's call sites: makes one Holder per page.
package cc.ibooker.zviewpagerlib;

public interface HolderCreator<H> {
    H createHolder();
}
