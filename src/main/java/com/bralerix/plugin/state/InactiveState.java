/*
 * State for a supported, installed keyboard that is not the default input method.
 */
package com.bralerix.plugin.state;

public class InactiveState extends State {

    public InactiveState(String packageName) {
        super(packageName);
    }

}
