package com.bralerix.plugin.configs;

import java.util.Collections;
import java.util.Map;

public class ImeVersionConfig {

    /**
     * The supported keyboards, each with the lowest versionCode of it that the plugin supports.
     */
    public static final Map<String, Integer> SUPPORT_VERSIONS =
            Collections.singletonMap("com.ikeyboard.theme.petal", 1);

    /**
     * Returns 0 for a package that is not listed.
     */
    public static int getSupportVersion(String packageName) {
        return SUPPORT_VERSIONS.getOrDefault(packageName, 0);
    }

}
