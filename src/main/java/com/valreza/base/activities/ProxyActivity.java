/*
 * Base activity that hosts delegates: onCreate makes a FrameLayout with the delegate_container id
 * the whole content view and, only when there is no saved state, loads the subclass's
 * setRootDelegate() result into it.
 */
package com.valreza.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.valreza.base.R;
import com.valreza.base.delegates.LatteDelegate;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Hosts the delegates: loads the root delegate into its one container.
 */
public abstract class ProxyActivity extends SupportActivity {

    public abstract LatteDelegate setRootDelegate();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.delegate_container);
        setContentView(container);
        // A restored activity gets its fragments back from the fragment manager, so loading the
        // root again would add a second one.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.delegate_container, setRootDelegate());
        }
    }
}
