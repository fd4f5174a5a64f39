/*
 * Screen shown before a round starts: show enables PlayerController and slides StartUI in, and
 * render draws it until GameStates reads PLAY, then switches to PlayScreen. Nothing in this class
 * sets that state.
 */
package com.calleza.tapfrog.screens;

import com.calleza.tapfrog.JGame;
import com.calleza.tapfrog.controller.PlayerController;
import com.calleza.tapfrog.states.GameStates;
import com.calleza.tapfrog.ui.StartUI;

public class StartScreen extends Screen {

    private static StartScreen instance;

    public static StartScreen instance(JGame jGame) {
        return instance = new StartScreen(jGame);
    }

    public static StartScreen getInstance() {
        return  instance;
    }

    private JGame jGame;

    private StartScreen(JGame jGame) {
        this.jGame = jGame;
    }

    @Override
    public void show() {
        PlayerController.enable(true);
        StartUI.getInstance().appear();
    }

    @Override
    public void render(float delta) {
        StartUI.getInstance().act();
        StartUI.getInstance().draw();

        if (GameStates.getState() == GameStates.States.PLAY) {
            jGame.setScreen(PlayScreen.getInstance());
        }
    }

    @Override
    public void resize(int width, int height) {

    }
}
