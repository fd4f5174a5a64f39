/*
 * Main menu screen: it sends input to MainMenuUI's stage, fills in the best score, slides the menu
 * in and draws that stage each frame. The play button hands off to StartScreen, and the music
 * button turns the looping track on or off. MainMenuUI.instance must run first, since the
 * constructor takes its buttons.
 */
package com.calleza.tapfrog.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.calleza.tapfrog.JGame;
import com.calleza.tapfrog.controller.PlayerController;
import com.calleza.tapfrog.gamelogic.GameLogic;
import com.calleza.tapfrog.ui.MainMenuUI;
import com.calleza.tapfrog.utils.Resources;

public class MainMenuScreen extends Screen {

    private static MainMenuScreen instance;
    private static JGame jGame;

    private MainMenuScreen(JGame jGame) {
        MainMenuScreen.jGame = jGame;

        playButton = MainMenuUI.getInstance().play;
        playButton.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Input is dropped and the button made untouchable, so a second tap can't ask for
                // StartScreen again; show makes it touchable again.
                Gdx.input.setInputProcessor(null);
                playButton.setTouchable(Touchable.disabled);
                MainMenuScreen.jGame.setScreen(StartScreen.getInstance());
            }
        });

        final ImageButton musicSwitcher = MainMenuUI.getInstance().musicSwitcher;
        musicSwitcher.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // AssetManager.get throws when the asset isn't loaded, so the track must already
                // be loaded in Resources.manager.
                Music music = Resources.manager.get("music/loop.ogg", Music.class);
                // The disabled flag also means music off: when it is set, a tap plays the loop and
                // clears the flag; otherwise the tap stops the loop and sets the flag.
                if (musicSwitcher.isDisabled()) {
                    music.play();
                    musicSwitcher.setDisabled(false);
                } else {
                    music.stop();
                    musicSwitcher.setDisabled(true);
                }
            }
        });
    }

    public static MainMenuScreen instance(JGame jGame) {
        return instance = new MainMenuScreen(jGame);
    }

    public static MainMenuScreen getInstance() {
        return instance;
    }

    private ImageButton playButton;


    @Override
    public void show() {
        super.show();

        // PlayerController is switched off here and switched on again in StartScreen.show.
        PlayerController.enable(false);
        Gdx.input.setInputProcessor(MainMenuUI.getInstance().stage);
        playButton.setTouchable(Touchable.enabled);

        MainMenuUI.getInstance().setBestScore("" + GameLogic.getInstance().getMaxScore());
        MainMenuUI.getInstance().appear();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        MainMenuUI.getInstance().act();
        MainMenuUI.getInstance().draw();
    }
}
