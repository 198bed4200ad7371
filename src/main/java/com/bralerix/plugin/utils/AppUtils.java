/*
 * Static helpers over Android's package, input-method and activity APIs. They check whether a
 * package is installed, read its version code and label, test whether it is the current default
 * keyboard, and open store or browser pages. The lookups swallow failures and return false, 0 or
 * null instead, so callers compare results rather than catch exceptions. The launch helpers fall
 * back in steps: the Play Store app first, then any app that handles the intent, then a toast, or
 * nothing at all.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

import java.util.List;

public class AppUtils {

    public static boolean isForIkey() {
        return "themeTheme_FlawlessAmethyst3_ikey".endsWith("ikey");
    }

    /**
     * The flag only widens the returned data; whether NameNotFoundException is thrown is what
     * decides the answer.
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getPackageVersion(Context context, String keyboardPkg) {
        int keyboardVersion = 0;
        try {
            // Reads versionCode through a context built for the target package; an unknown package
            // leaves the result at 0.
            Context remoteContext = context.createPackageContext(keyboardPkg,
                    Context.CONTEXT_IGNORE_SECURITY | Context.CONTEXT_INCLUDE_CODE);
            PackageManager pm = remoteContext.getPackageManager();
            keyboardVersion = pm.getPackageInfo(keyboardPkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException error) {
        }
        return keyboardVersion;
    }

    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        String applicationName = null;
        try {
            // The flag also matches packages that were removed but kept their data; any failure,
            // including a missing label, leaves the result null.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            applicationName = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        } catch (Exception e) {
        }
        return applicationName;
    }

    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Can be null; equals then never matches and the method returns false.
        String curImeId = Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        List<InputMethodInfo> list = imm.getInputMethodList();
        // True only when a method from this package is the one named in the default input method
        // setting. A package with several input methods counts as active if any one of them is the
        // default.
        for (InputMethodInfo method : list) {
            if (method.getPackageName().equals(packageName)
                    && method.getId().equals(curImeId)) {
                return true;
            }
        }
        return false;
    }

    public static void gotoGooglePlay(Context context, String pkg) {
        // An empty package or a null context makes the call do nothing.
        if (!TextUtils.isEmpty(pkg) && context != null) {
            Intent intent = new Intent();
            try {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + pkg));
                intent.setPackage("com.android.vending");
                // NEW_TASK is needed because the context need not be an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    // Clearing the package lets any app that handles market URIs take the same
                    // intent; if none can, a toast explains it.
                    intent.setPackage(null);
                    context.startActivity(intent);
                } catch (Exception e2) {
                    Toast.makeText(context, context.getResources().getString(R.string.no_market),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static void startGooglePlayOrByBrowser(Context ctx, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Targets the Play Store's asset browser activity by class name; if it cannot be
            // started, the URL is opened in a browser instead.
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            openBrowser(ctx, url);
        }
    }

    public static void openBrowser(Context ctx, String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any failure here is ignored, so with no handler nothing visible happens.
            ctx.startActivity(it);
        } catch (Exception e) {
        }
    }

}
