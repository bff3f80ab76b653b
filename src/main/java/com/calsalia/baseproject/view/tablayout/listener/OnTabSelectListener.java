/*
 * Callback pair telling a listener whether the tab at a position was newly selected or selected
 * again.
 */
package com.calsalia.baseproject.view.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
