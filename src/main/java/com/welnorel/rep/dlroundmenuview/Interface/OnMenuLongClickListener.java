/*
 * DLRoundMenuView also calls it with 4 to 7 when a sector's long press ends.
 */
package com.welnorel.rep.dlroundmenuview.Interface;

/**
 * Long press on the round menu: the sector's position, -1 for the centre button.
 */
public interface OnMenuLongClickListener {
    void OnMenuLongClick(int position);
}
