/*
 * When the outlet manager already holds exactly one outlet as this screen opens, it skips the list
 * and sends the user to the phone dialer. It runs the parent onCreate first, which binds the
 * views, registers for events and starts the outlet fetch. Then it reads that one outlet's mobile
 * field: a comma-separated value opens a number-picker dialog, and a single number opens
 * ACTION_DIAL and finishes. The title and drawer are then rebuilt from configuration entry 4
 * instead of entry 2.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.teldevik.appbuilder.onlineorders.commonutils.AppConfiguration;
import com.teldevik.appbuilder.onlineorders.commonutils.DrawerUtil;
import com.teldevik.appbuilder.onlineorders.commonutils.Utils;
import com.teldevik.appbuilder.tablereservation.data.managers.OutletsManager;

public class CallRestaurantActivity extends OutletsListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (OutletsManager.getInstance(context).getOutlets() != null && OutletsManager.getInstance(context).getOutlets().size() == 1) {
            String phone = OutletsManager.getInstance(context).getOutlets().get(0).getMobile();
            // A value such as "123, 456" splits into "123" and " 456"; the dialog trims each entry
            // before dialling.
            if (phone.contains(",")) {
                showCallRestaurantDialog(phone.split(","));
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone.trim()));
                context.startActivity(intent);
                // Finishing here means that leaving the dialer does not show this screen again.
                finish();
            }
        }
        // This runs in every case, even after finish(), and replaces the title and drawer the
        // parent built from entry 2.
        getSupportActionBar().setTitle(AppConfiguration.getInstance(this).getConfigurationObject(4).getModuleName());
        drawer = DrawerUtil.setUpDrawer(this, toolbar, AppConfiguration.getInstance(this).getConfigurationById(4));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.setActionBarFont(this, getSupportActionBar(), getSupportActionBar().getTitle().toString());
    }
    /**
     * Each list row shows one number from the given array; tapping a row dials that trimmed number
     * and closes the activity.
     */
    public void showCallRestaurantDialog(final String[] phoneNumbers) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Phone Number");
        builder.setItems(phoneNumbers, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumbers[item].trim()));
                context.startActivity(intent);
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
