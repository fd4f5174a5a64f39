/*
 * In-game screen that draws PlayUI and checks GameStates every frame, handing over to
 * GameOverScreen once the state reads GAMEOVER.
 */
package com.calleza.tapfrog.screens;

import com.badlogic.gdx.Gdx;
import com.calleza.tapfrog.JGame;
import com.calleza.tapfrog.controller.PlayerController;
import com.calleza.tapfrog.states.GameStates;
import com.calleza.tapfrog.ui.PlayUI;

public class PlayScreen extends Screen {

    private static PlayScreen instance;

    public static PlayScreen instance(JGame jGame) {
        return instance = new PlayScreen(jGame);
    }

    public static PlayScreen getInstance() {
        return  instance;
    }

    private PlayScreen(JGame jGame) {
        this.jGame = jGame;
    }

    /**
     * Read when the screen is built, so PlayUI.instance must have run before PlayScreen.instance,
     * or this field stays null.
     */
    private PlayUI playUI = PlayUI.getInstance();

    private JGame jGame;

    @Override
    public void show() {
        // No stage takes input while playing; reset slides the score and satiety bar back into
        // place.
        Gdx.input.setInputProcessor(null);
        playUI.reset();
    }

    @Override
    public void render(float dt) {
        playUI.act(dt);
        playUI.draw();

        if (GameStates.getState() == GameStates.States.GAMEOVER) {
            PlayerController.enable(false);
            jGame.setScreen(GameOverScreen.getInstance());
        }
    }

    @Override
    public void resize(int width, int height) {

        playUI.resize();
    }
}
