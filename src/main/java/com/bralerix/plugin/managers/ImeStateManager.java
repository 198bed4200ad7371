/*
 * Works out which setup step a keyboard plugin should show by walking a shared, sorted list of
 * candidate keyboard packages and checking install, version and activation in turn. Callers store
 * the candidates on the lazily created singleton with setKeyboardInfos, then call getState.
 * getState returns a State for the first check that fails, carrying the package it concerns, or a
 * ready state once every check passes. The install, version and active-keyboard probes are done by
 * AppUtils.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {

    private static ImeStateManager sInstance;

    /**
     * Synchronized so that threads racing on the first call still get one shared instance.
     */
    public synchronized static ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    private List<KeyboardInfo> keyboardInfos;

    private ImeStateManager() {

    }

    /**
     * Sorts the caller's list in place by KeyboardInfo's natural order, so earlier entries take
     * priority in getState; a null list stays null and later yields EmptyState.
     */
    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null) {
            Collections.sort(this.keyboardInfos);
        }
    }

    public State getState(Context context) {
        // Without candidates there is no package to report, so the state carries null.
        if (keyboardInfos == null || keyboardInfos.size() == 0) {
            return new EmptyState(null);
        } else {
            String packageName = null;
            // Takes the first installed candidate in sorted order, passing over the petal package
            // only when the fixed string lacks the theme prefix.
            for (KeyboardInfo keyboardInfo : keyboardInfos) {
                if (AppUtils.isPackageInstalled(context, keyboardInfo.packageName)) {
                    if (!"themeTheme_FlawlessAmethyst3_ikey".startsWith("theme")
                            && keyboardInfo.packageName.equals("com.ikeyboard.theme.petal")) {
                        continue;
                    }
                    packageName = keyboardInfo.packageName;
                    break;
                }
            }
            // When nothing is installed, the top-ranked candidate is reported as the one to
            // install.
            if (packageName == null) {
                return new NotInstalledState(keyboardInfos.get(0).packageName);
            }
            // An unresolvable package reads as version 0, which is below any positive supported
            // version and so gives LowVersionState.
            int version = AppUtils.getPackageVersion(context, packageName);
            int supportVersion = ImeVersionConfig.getSupportVersion(packageName);
            if (version < supportVersion) {
                return new LowVersionState(packageName);
            }
            if (!AppUtils.isImeActivated(context, packageName)) {
                return new InactiveState(packageName);
            }
            // The kind of ready state is picked from the prefix of a fixed string; if none of the
            // four prefixes match, EmptyState is returned.
            if ("themeTheme_FlawlessAmethyst3_ikey".startsWith("theme")) {
                return new ThemeReadyState(packageName);
            } else if ("themeTheme_FlawlessAmethyst3_ikey".startsWith("emoji")){
                return new EmojiReadyState(packageName);
            } else if ("themeTheme_FlawlessAmethyst3_ikey".startsWith("sticker")){
                return new StickerReadyState(packageName);
            } else if ("themeTheme_FlawlessAmethyst3_ikey".startsWith("sound")) {
                return new SoundReadyState(packageName);
            }
            return new EmptyState(null);
        }
    }

}
