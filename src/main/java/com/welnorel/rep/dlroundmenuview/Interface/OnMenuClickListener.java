/*
 * DLRoundMenuView calls it on lift, with 0 to 3 for the sectors.
 */
package com.welnorel.rep.dlroundmenuview.Interface;

/**
 * Tap on the round menu: the sector's position, -1 for the centre button.
 */
public interface OnMenuClickListener {
    void OnMenuClick(int position);
}
