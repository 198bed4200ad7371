/*
 * State for a listed keyboard when none of the listed keyboards is installed.
 */
package com.bralerix.plugin.state;

public class NotInstalledState extends State {

    public NotInstalledState(String packageName) {
        super(packageName);
    }

}
