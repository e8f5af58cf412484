/*
 * Application startup: registers the app with utilcode, copies the org_host string into the static
 * orgHost and opens the database, all before any activity is created.
 */
package com.valreza.ringsurvey.capi.components;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.valreza.ringsurvey.capi.R;
import com.valreza.ringsurvey.capi.components.data.DBOperation;

public class App extends Application {

    /**
     * The server's base address, from the string setting org_host.
     */
    public static String orgHost;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        orgHost = getString(R.string.org_host);
        DBOperation.open(this);
    }
}
