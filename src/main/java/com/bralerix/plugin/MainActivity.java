/*
 * Launcher screen: on each resume it asks the state manager which state holds for the supported
 * keyboards, shows that state with the keyboard's name, and enables a store button only when the
 * keyboard is missing or too old.
 */
package com.bralerix.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Checks again each time the screen comes to the front, such as on the return from the store.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt from every key of SUPPORT_VERSIONS on each resume so getState below works on the
        // current list.
        List<KeyboardInfo> keyboardInfos = new ArrayList<>();
        for (String packageName : ImeVersionConfig.SUPPORT_VERSIONS.keySet()) {
            keyboardInfos.add(new KeyboardInfo(packageName));
        }
        ImeStateManager.getInstance().setKeyboardInfos(keyboardInfos);
        final State state = ImeStateManager.getInstance().getState(this);
        // Null when the package has no label, e.g. when it is not installed; the text then shows
        // the raw package name instead.
        String name = AppUtils.getApplicationName(this, state.packageName);
        ((TextView) findViewById(R.id.state)).setText(state.getClass().getSimpleName() + ": "
                + (name != null ? name : state.packageName));
        Button button = findViewById(R.id.get_keyboard);
        button.setEnabled(state instanceof NotInstalledState || state instanceof LowVersionState);
        // Captures this resume's state, so each resume replaces the listener with one for the
        // package just found.
        button.setOnClickListener(v -> AppUtils.gotoGooglePlay(this, state.packageName));
    }

}
