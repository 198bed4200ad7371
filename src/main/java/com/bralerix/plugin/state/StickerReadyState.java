/*
 * State subclass that adds nothing to the package name it carries.
 */
package com.bralerix.plugin.state;

public class StickerReadyState extends State {

    public StickerReadyState(String packageName) {
        super(packageName);
    }

}
