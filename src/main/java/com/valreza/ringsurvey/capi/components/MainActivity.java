/*
 * Activity shell whose root delegate, loaded on a fresh start, is a new MainDelegate.
 */
package com.valreza.ringsurvey.capi.components;

import com.valreza.base.activities.ProxyActivity;
import com.valreza.base.delegates.LatteDelegate;

public class MainActivity extends ProxyActivity {

    @Override
    public LatteDelegate setRootDelegate() {
        return new MainDelegate();
    }
}
