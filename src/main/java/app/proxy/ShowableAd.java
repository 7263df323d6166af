package app.proxy;

import adcore.AdCallback;

import com.valdefen.simulator.lightsaber.gunsound.weapon.ui.activity.MainActivity;

/**
 * A full-screen ad that can be asked whether it is loaded and shown over the main screen.
 */
public interface ShowableAd {
    boolean isLoaded();

    void show(MainActivity activity, AdCallback callback);
}
