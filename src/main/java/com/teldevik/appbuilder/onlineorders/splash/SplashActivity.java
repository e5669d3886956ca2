/*
 * Starts the first configured module's screen by its class name, then finishes, so back does not
 * return to this screen.
 */
package com.teldevik.appbuilder.onlineorders.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.teldevik.appbuilder.onlineorders.commonutils.AppConfiguration;

/**
 * The launcher: opens the screen of the first configured module.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get(0) throws when the configuration lists no modules.
        startActivity(new Intent().setClassName(this, AppConfiguration.getInstance(this).getModules().get(0).getScreen()));
        finish();
    }
}
