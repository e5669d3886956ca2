package com.teldevik.appbuilder.onlineorders.commonutils;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class DrawerUtil {

    /**
     * Builds the navigation drawer with an item per configured module, the given one selected.
     * Choosing another module starts its screen. The drawer opens by a swipe from the edge and is
     * not tied to the toolbar, whose up arrow stays the screens' back.
     */
    public static Drawer setUpDrawer(final Activity activity, Toolbar toolbar, final AppConfiguration.Module module) {
        DrawerBuilder builder = new DrawerBuilder().withActivity(activity);
        for (AppConfiguration.Module item : AppConfiguration.getInstance(activity).getModules()) {
            builder.addDrawerItems(new PrimaryDrawerItem().withIdentifier(item.getId()).withName(item.getModuleName()));
        }
        return builder.withSelectedItem(module.getId())
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        AppConfiguration.Module chosen = AppConfiguration.getInstance(activity).getConfigurationById((int) drawerItem.getIdentifier());
                        if (chosen != module) {
                            activity.startActivity(new Intent().setClassName(activity, chosen.getScreen()));
                        }
                        return false;
                    }
                }).build();
    }
}
