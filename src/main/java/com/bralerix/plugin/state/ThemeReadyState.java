/*
 * State for a supported, installed keyboard whose input method is the default.
 */
package com.bralerix.plugin.state;

public class ThemeReadyState extends State {

    public ThemeReadyState(String packageName) {
        super(packageName);
    }

}
