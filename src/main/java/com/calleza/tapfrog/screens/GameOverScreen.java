/*
 * Runs the game-over panel. show loads the latest and best scores into the shared GameOverUI and
 * slides the panel in. A button press records a choice and starts the slide-out, and render
 * changes screens only once that slide has finished. The touched field carries the choice from the
 * click listeners to render. GameOverUI.instance must run before this class's instance, because
 * the constructor reads its buttons.
 */
package com.calleza.tapfrog.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calleza.tapfrog.JGame;
import com.calleza.tapfrog.gamelogic.GameLogic;
import com.calleza.tapfrog.ui.GameOverUI;

public class GameOverScreen extends Screen {

    private static GameOverScreen instance;

    /**
     * The button picked on this visit; render acts on it only after the slide-out ends.
     */
    private Touched touched;

    private JGame jGame;

    private GameOverScreen(JGame jGame) {
        this.jGame = jGame;

        ImageButton restart = GameOverUI.getInstance().restart;
        restart.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                touched = Touched.RESTART;
                GameLogic.getInstance().reset();
                GameOverUI.getInstance().disappear();
            }
        });

        final ImageButton menu = GameOverUI.getInstance().menu;
        menu.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                touched = Touched.MENU;

                GameLogic.getInstance().reset();
                GameOverUI.getInstance().disappear();
                // With no input processor, the panel's stage gets no more taps while it slides
                // away.
                Gdx.input.setInputProcessor(null);
            }
        });
    }

    public static GameOverScreen instance(JGame jGame) {
        return instance = new GameOverScreen(jGame);
    }

    public static GameOverScreen getInstance() {
       return instance;
    }

    private enum Touched {
        MENU,
        RESTART,
        NOTHING
    }

    @Override
    public void show() {
        // Reset on every show, so a choice from an earlier visit can't change screens the moment
        // the new panel finishes appearing.
        touched = Touched.NOTHING;

        Gdx.input.setInputProcessor(GameOverUI.getInstance().stage);
        GameOverUI.getInstance().setScore(GameLogic.getInstance().getScore());
        GameOverUI.getInstance().setMaxScore(GameLogic.getInstance().getMaxScore());
        GameOverUI.getInstance().appear();
    }

    @Override
    public void render(float delta) {
        GameOverUI.getInstance().act();
        GameOverUI.getInstance().draw();

        // act runs first, so a slide-out that a listener just queued calls begin and clears
        // actionFree before this check. With the check first, the flag would still be true from
        // the slide-in, and the screen would change at once.
        if (GameOverUI.getInstance().isActionFree()) {
            switch (touched) {
                case RESTART:
                    jGame.setScreen(StartScreen.getInstance());
                    break;
                case MENU:
                    JGame.getInstance().setScreen(MainMenuScreen.getInstance());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
