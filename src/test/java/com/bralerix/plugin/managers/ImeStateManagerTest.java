/*
 * Checks which state the shared ImeStateManager singleton picks as keyboards are listed,
 * installed, given input methods and made default. It also supplies install and addIme as public
 * helpers that the other tests use to fake packages and input methods in Robolectric.
 */
package com.bralerix.plugin.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.ThemeReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {

    /**
     * The one key of ImeVersionConfig.SUPPORT_VERSIONS.
     */
    public static final String PETAL = "com.ikeyboard.theme.petal";

    /** Installs packageName, labelled "Petal". */
    public static void install(String packageName, int versionCode) {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = "Petal";
        // The state test installs PETAL twice and expects the second versionCode to count.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** Lists an input method of packageName, the default one when isDefault. */
    public static void addIme(String packageName, boolean isDefault) {
        Context context = RuntimeEnvironment.getApplication();
        // Its id is the short flattened component name, here packageName/.Ime, which is what the
        // default-input-method setting must hold.
        InputMethodInfo ime = new InputMethodInfo(packageName, packageName + ".Ime", "Ime", null);
        shadowOf(context.getSystemService(InputMethodManager.class))
                .setInputMethodInfoList(Collections.singletonList(ime));
        // When not default, the setting names an unrelated input method, so the listed one stays
        // listed but inactive.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? ime.getId() : "other/.Ime");
    }

    private static void assertState(Class<?> type, String packageName, String... keyboards) {
        List<KeyboardInfo> infos = new ArrayList<>();
        for (String keyboard : keyboards) {
            infos.add(new KeyboardInfo(keyboard));
        }
        // Sets the keyboards in the given order; the manager is a shared singleton, so each check
        // overwrites the previous list.
        ImeStateManager.getInstance().setKeyboardInfos(infos);
        State state = ImeStateManager.getInstance().getState(RuntimeEnvironment.getApplication());
        assertEquals(type, state.getClass());
        assertEquals(packageName, state.packageName);
    }

    @Test
    public void stateOfFirstInstalledKeyboardInSortedOrder() {
        ImeStateManager.getInstance().setKeyboardInfos(null);
        assertEquals(EmptyState.class,
                ImeStateManager.getInstance().getState(RuntimeEnvironment.getApplication()).getClass());
        assertState(EmptyState.class, null);
        // Neither is installed and a.missing sorts before PETAL, so it is chosen even though it is
        // listed second.
        assertState(NotInstalledState.class, "a.missing", PETAL, "a.missing");

        int support = ImeVersionConfig.getSupportVersion(PETAL);
        install("z.other", 0);
        install(PETAL, support - 1);
        // Sorted order is a.missing, PETAL, z.other; a.missing is skipped as not installed and
        // PETAL is found first, below its supported version (support - 1 = 0).
        assertState(LowVersionState.class, PETAL, "z.other", PETAL, "a.missing");
        install(PETAL, support);
        assertState(InactiveState.class, PETAL, "z.other", PETAL);
        addIme(PETAL, false);
        // A listed input method that is not the default still counts as inactive.
        assertState(InactiveState.class, PETAL, "z.other", PETAL);
        addIme(PETAL, true);
        assertState(ThemeReadyState.class, PETAL, "z.other", PETAL);
    }

}
