/*
 * State subclass that adds nothing to the package name it carries.
 */
package com.bralerix.plugin.state;

public class EmojiReadyState extends State {

    public EmojiReadyState(String packageName) {
        super(packageName);
    }

}
