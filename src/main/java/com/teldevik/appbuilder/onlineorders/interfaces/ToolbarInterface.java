/*
 * Lets hosted screens drive the host activity's toolbar: visibility, title, colours, theme, up
 * button and indicator, menu and menu items.
 */
package com.teldevik.appbuilder.onlineorders.interfaces;

import android.view.Menu;

public interface ToolbarInterface {
    void toggleToolbarVisibility(boolean value);

    void setToolbarTitle(String toolbarTitle);

    void setToolbarTheme(int toolbarTheme);

    void setHomeUpEnabled(boolean value);

    void setToolbarTitleTextColor(int toolbarTitleTextColor);

    void setHomeUpIndicator(int homeUpIndicator);

    void setToolbarMenu(Menu menu);

    void setToolbarBackgroundColor(int color);

    void showMenuItems(boolean value);
}
