/*
 * Tests the label lookup and the two store helpers of AppUtils against Robolectric's package
 * manager, adding fake activities per URI scheme and reading which intent, if any, was started.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bralerix.plugin.R;
import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private static final String VENDING = "com.android.vending";
    private final Application context = RuntimeEnvironment.getApplication();

    /** Adds an activity that views URIs of scheme. */
    private ComponentName addActivity(String packageName, String className, String scheme) {
        ComponentName component = new ComponentName(packageName, className);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // Both steps are needed: the activity must exist, and the filter lets ACTION_VIEW intents
        // with this scheme resolve to it.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(component, filter);
        return component;
    }

    @Before
    public void setUp() {
        // Makes the shadow refuse to start intents that no added activity resolves, so started()
        // sees only resolvable ones.
        shadowOf(context).checkActivities(true);
    }

    private Intent started() {
        // Consumes one started intent per call; null when none is left.
        return shadowOf(context).getNextStartedActivity();
    }

    @Test
    public void applicationNameIsLabelOrNull() {
        ImeStateManagerTest.install(ImeStateManagerTest.PETAL, 1);
        assertEquals("Petal", AppUtils.getApplicationName(context, ImeStateManagerTest.PETAL));
        assertNull(AppUtils.getApplicationName(context, "a.missing"));
    }

    @Test
    public void storePageOpensInStoreElseAnyMarketElseToast() {
        AppUtils.gotoGooglePlay(context, "");
        assertNull(started());
        AppUtils.gotoGooglePlay(context, "a.pkg");
        // No activity handles market: yet, so nothing starts and a toast with the no_market text
        // is shown instead.
        assertNull(started());
        assertEquals(context.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());

        addActivity("other.market", "other.market.Details", "market");
        AppUtils.gotoGooglePlay(context, "a.pkg");
        // A market handler other than the Play Store gets the intent with no package set.
        assertNull(started().getPackage());
        addActivity(VENDING, VENDING + ".Details", "market");
        AppUtils.gotoGooglePlay(context, "a.pkg");
        Intent intent = started();
        assertEquals("market://details?id=a.pkg", intent.getDataString());
        // Once the Play Store handles market:, the details URI is pinned to its package.
        assertEquals(VENDING, intent.getPackage());
    }

    @Test
    public void linkOpensInStoreActivityElseBrowser() {
        String url = "https://example.com/a";
        AppUtils.startGooglePlayOrByBrowser(context, url);
        // Nothing handles https yet, so nothing is started.
        assertNull(started());

        addActivity("a.browser", "a.browser.Main", "https");
        AppUtils.startGooglePlayOrByBrowser(context, url);
        assertEquals(url, started().getDataString());
        ComponentName store = addActivity(VENDING, VENDING + ".AssetBrowserActivity", "https");
        AppUtils.startGooglePlayOrByBrowser(context, url);
        // A Play Store activity that handles the link is chosen by component ahead of the browser.
        assertEquals(store, started().getComponent());
    }

}
