/*
 * Runs the launcher screen under Robolectric from a missing keyboard to a ready one, reusing the
 * install and input-method helpers of ImeStateManagerTest to change what the resumed screen finds.
 */
package com.bralerix.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsStateAndSendsMissingKeyboardToStore() {
        Context context = RuntimeEnvironment.getApplication();
        String petal = ImeStateManagerTest.PETAL;
        // Confirms that the manifest's launcher intent leads to MainActivity before building the
        // screen from it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        TextView state = controller.get().findViewById(R.id.state);
        Button button = controller.get().findViewById(R.id.get_keyboard);
        // No package is installed yet, so there is no label and the text falls back to the package
        // name.
        assertEquals("NotInstalledState: " + petal, state.getText().toString());
        assertTrue(button.isEnabled());
        button.performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("market://details?id=" + petal, store.getDataString());

        // Version 1 equals the supported minimum, and the input method is made the default; pause
        // and resume rerun onResume, which now finds the label Petal set by install.
        ImeStateManagerTest.install(petal, 1);
        ImeStateManagerTest.addIme(petal, true);
        controller.pause().resume();
        assertEquals("ThemeReadyState: Petal", state.getText().toString());
        assertFalse(button.isEnabled());
    }

}
