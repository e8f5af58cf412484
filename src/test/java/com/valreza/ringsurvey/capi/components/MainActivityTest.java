/*
 * Robolectric test that starts MainActivity, then checks that a KnowledgeDelegate is visible and
 * that its TabLayout has the expected tabs.
 */
package com.valreza.ringsurvey.capi.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;

import com.valreza.ringsurvey.capi.components.ui.knowledge.KnowledgeDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as the launcher does: the knowledge page with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheKnowledgePage() {
        MainActivity activity = TestSupport.launch();
        // shown searches the whole fragment tree, because the knowledge page sits inside
        // MainDelegate's container and not at the activity's top level.
        assertNotNull(TestSupport.shown(activity, KnowledgeDelegate.class));
        TabLayout tabs = activity.findViewById(R.id.tl_knowledge);
        // Exactly three tabs, in this order. Changing the tab titles or their order requires
        // changing these checks.
        assertEquals(3, tabs.getTabCount());
        assertEquals("调查制度", tabs.getTabAt(0).getText());
        assertEquals("调查技巧", tabs.getTabAt(1).getText());
        assertEquals("调查方式", tabs.getTabAt(2).getText());
    }
}
