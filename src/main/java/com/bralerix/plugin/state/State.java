package com.bralerix.plugin.state;

/**
 * What the plugin found for a keyboard, named by its package (null when there is none).
 */
public abstract class State {

    public final String packageName;

    protected State(String packageName) {
        this.packageName = packageName;
    }

}
