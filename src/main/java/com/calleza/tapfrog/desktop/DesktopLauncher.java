/*
 * Opens a 540 by 960 portrait window on the LWJGL3 desktop backend and runs the game in it, the
 * same screen size the test harness mocks.
 */
package com.calleza.tapfrog.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.calleza.tapfrog.JGame;

/**
 * Desktop start: a portrait window running the game.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new JGame(), config);
    }
}
