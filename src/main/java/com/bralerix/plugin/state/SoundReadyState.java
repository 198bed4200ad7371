/*
 * State subclass that adds nothing to the package name it carries.
 */
package com.bralerix.plugin.state;

public class SoundReadyState extends State {

    public SoundReadyState(String packageName) {
        super(packageName);
    }

}
