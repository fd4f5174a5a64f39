/*
 * Sets up and runs the frog game: it registers itself as a static singleton, loads resources, and
 * builds one shared SpriteBatch used by every singleton. It also makes two viewports, a game one
 * for the world and a UI one for the screens. create() builds GameLogic, Water, the four UIs and
 * the four screens, restores the saved max score and music setting, then opens the main menu. Each
 * frame, render() advances a static clock, updates and draws the world, and then lets the current
 * screen draw over it. pause() saves the score and music setting, and dispose() releases the
 * singletons.
 */
package com.calleza.tapfrog;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.calleza.tapfrog.controller.PlayerController;
import com.calleza.tapfrog.gamelogic.GameLogic;
import com.calleza.tapfrog.screens.GameOverScreen;
import com.calleza.tapfrog.screens.MainMenuScreen;
import com.calleza.tapfrog.screens.PlayScreen;
import com.calleza.tapfrog.screens.StartScreen;
import com.calleza.tapfrog.ui.GameOverUI;
import com.calleza.tapfrog.ui.MainMenuUI;
import com.calleza.tapfrog.ui.PlayUI;
import com.calleza.tapfrog.ui.StartUI;
import com.calleza.tapfrog.utils.Resources;
import com.calleza.tapfrog.utils.Water;

public class JGame extends Game {
    private static final int WORLD_WIDTH = 1080;
    private static final int WORLD_HEIGHT = 1920;

    /**
     * Set by the constructor and returned by getInstance(); it is null until a JGame has been
     * constructed.
     */
    private static JGame instance;

    private Preferences preferences;

    /**
     * Seconds summed from frame deltas, read through getTime(); JumpingFish uses it to space out
     * splash sounds.
     */
    private static float time = 0;

    private Viewport gameViewport;
    private Viewport uiViewport;
    public SpriteBatch batch;

    private GameLogic gameLogic;

    public JGame() {
        instance = this;
    }

    public static JGame getInstance() {
        return instance;
    }

    @Override
    public void create() {
        // The field is static, so it can outlive an instance; resetting it here restarts the clock
        // at zero for each create().
        time = 0;
        Resources.load();
        batch = new SpriteBatch();
        // Minimum world is 1300x1600; a max width of 0 leaves width unbounded, and height can grow
        // to at most 2800.
        gameViewport = new ExtendViewport(1300, 1600, 0, 2800);
        uiViewport = new ExtendViewport(WORLD_WIDTH, WORLD_HEIGHT);
        gameLogic = GameLogic.instance(batch, gameViewport);
        // Water is built from the player's camera, so GameLogic must be created first.
        Water.instance(gameLogic.getPlayer().getCamera(), batch);
        PlayUI.instance(batch, uiViewport);
        GameOverUI.instance(batch, uiViewport);
        StartUI.instance(batch, uiViewport);
        MainMenuUI.instance(batch, uiViewport);
        StartScreen.instance(this);
        PlayScreen.instance(this);
        GameOverScreen.instance(this);
        MainMenuScreen.instance(this);

        preferences = Gdx.app.getPreferences("Saved data");
        // 0 is used when no score has been stored yet.
        gameLogic.setMaxScore(preferences.getInteger("max score", 0));

        GameOverUI.getInstance().setMaxScore(gameLogic.getMaxScore());
        initializeMusic();

        // The back key is delivered to the app instead of the system, so render() can exit on it.
        Gdx.input.setCatchBackKey(true);

        setScreen(MainMenuScreen.getInstance());
    }

    private void initializeMusic() {
        // The "music" key stores whether the switcher is disabled, so true means the music stays
        // silent; the default false makes it play.
        MainMenuUI.getInstance().musicSwitcher.setDisabled(preferences.getBoolean("music", false));
        Music music = Resources.manager.get("music/loop.ogg", Music.class);
        music.setLooping(true);
        if (!MainMenuUI.getInstance().musicSwitcher.isDisabled()) {
            music.play();
        }
    }

    public static float getTime() {
        return time;
    }


    @Override
    public void render() {
        time += Gdx.graphics.getDeltaTime();

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            Gdx.app.exit();
        }
        // Each 0–255 channel is divided by 255 to give GL's 0–1 range.
        Gdx.gl.glClearColor(
                28 / 255.0f,
                163 / 255.0f,
                206 / 255.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Draw order sets layering: water first, then game objects, then the current screen in
        // super.render(), each covering what came before.
        gameLogic.update(Gdx.graphics.getDeltaTime());
        Water.getInstance().render(Gdx.graphics.getDeltaTime());
        gameLogic.draw();

        super.render();
    }

    @Override
    public void pause() {
        super.pause();
        // flush() is what writes these puts to storage; without it the values stay only in memory.
        preferences.putInteger("max score", GameLogic.getInstance().getMaxScore());
        preferences.putBoolean("music", MainMenuUI.getInstance().musicSwitcher.isDisabled());
        preferences.flush();
    }

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        GameOverUI.getInstance().dispose();
        PlayUI.getInstance().dispose();
        StartUI.getInstance().dispose();
        MainMenuUI.getInstance().dispose();
        GameLogic.getInstance().dispose();
        Water.getInstance().dispose();
        Resources.dispose();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        PlayerController.resize();
        // true centres the UI camera on its world; the game camera is not recentred, so the
        // position the game gave it is kept.
        uiViewport.update(width, height, true);
        gameViewport.update(width, height);
        PlayUI.getInstance().resize();
    }
}
