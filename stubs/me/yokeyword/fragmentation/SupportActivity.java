/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation), which no registry
 * serves: it loads the root fragment and hands the back press down the fragment stack.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        SupportFragment.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * The top visible fragment (its deepest visible child first) may handle the back press;
     * otherwise the top fragment is popped, and with nothing under it the activity finishes.
     */
    @Override
    public void onBackPressed() {
        SupportFragment top = SupportFragment.topOf(getSupportFragmentManager());
        if (top == null) {
            finish();
        } else if (!top.dispatchBackPressed()) {
            if (top.canPop()) {
                top.pop();
            } else {
                finish();
            }
        }
    }
}
