package com.bralerix.plugin.models;

/**
 * A keyboard the plugin can work with. Lists of it sort by package name.
 */
public class KeyboardInfo implements Comparable<KeyboardInfo> {

    public final String packageName;

    public KeyboardInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int compareTo(KeyboardInfo other) {
        return packageName.compareTo(other.packageName);
    }

}
