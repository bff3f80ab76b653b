/*
 * Describes one tab by its title and by two drawable resource ids, one for the selected state and
 * one for the unselected state.
 */
package com.calsalia.baseproject.view.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
