package com.calleza.tapfrog.screens;

import com.badlogic.gdx.ScreenAdapter;

/**
 * Base of the game's screens: every lifecycle method does nothing unless overridden.
 */
public abstract class Screen extends ScreenAdapter {
}
