/*
 * State for a keyboard installed below its lowest supported versionCode.
 */
package com.bralerix.plugin.state;

public class LowVersionState extends State {

    public LowVersionState(String packageName) {
        super(packageName);
    }

}
