/*
 * Holds the main menu's play and music buttons and the best-score labels in one Group on its own
 * Stage. appear drops that group from above the screen to the origin with a single reused
 * MoveToAction, which clears actionFree when it begins and sets it when it ends.
 */
package com.calleza.tapfrog.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.calleza.tapfrog.utils.Resources;

public class MainMenuUI {

    private static MainMenuUI instance;

    private boolean actionFree = true;
    /**
     * Built once and reused by every appear, so it is restarted before each run.
     */
    private Action appearAction;

    public ImageButton play;
    public ImageButton musicSwitcher;
    private Label bestScoreLabel;
    private Label bestScore;
    private Group ui;
    public Stage stage;

    private MainMenuUI(Batch batch, Viewport viewport) {

        appearAction = getAppearAction();

        Skin skin = Resources.manager.get("skin/skin.json", Skin.class);

        play = new ImageButton(skin,"PlayButton");
        // Align.center makes the world midpoint the button's centre, not its corner.
        play.setPosition(viewport.getWorldWidth()/2, viewport.getWorldHeight()/2, Align.center);

        musicSwitcher = new ImageButton(skin, "musicButton");
        // Puts the button's top-right corner 100 units in from the world's top-right corner.
        musicSwitcher.setPosition(viewport.getWorldWidth() - musicSwitcher.getWidth() - 100,
                viewport.getWorldHeight() - musicSwitcher.getHeight() - 100);

        bestScoreLabel = new Label("BEST SCORE:", skin);
        bestScoreLabel.setPosition(100f, viewport.getWorldHeight() - 119 - bestScoreLabel.getPrefHeight());

        bestScore = new Label("0", skin);
        bestScore.setColor(0f, 0f, 0f, 1f);
        bestScore.setFontScale(1.7f);
        bestScore.setPosition(100f, viewport.getWorldHeight() - 100 - 1.61f * bestScore.getPrefHeight());

        ui = new Group();
        ui.setPosition(0f, 0f);
        ui.addActor(play);
        ui.addActor(musicSwitcher);
        ui.addActor(bestScoreLabel);
        ui.addActor(bestScore);

        stage = new Stage(viewport, batch);
        stage.addActor(ui);
    }

    public void appear() {

        // restart sets the action's elapsed time back to zero so it plays again from the start.
        // Clearing the group's actions keeps that same object from being queued twice if appear
        // runs before the last slide ended.
        appearAction.restart();
        ui.getActions().clear();
        // Starts 1.5 world heights up plus half the play button. With a 1280 world and an 80-high
        // button, y = 1920 + 40 = 1960, so the centred button's bottom starts at 600 + 1960 =
        // 2560.
        ui.setPosition(0f,
                stage.getViewport().getWorldHeight() + stage.getViewport().getWorldHeight() / 2 + play.getHeight()/2);
        ui.addAction(appearAction);
    }

    private Action getAppearAction() {
        MoveToAction action = new MoveToAction() {
            @Override
            protected void begin() {
                super.begin();
                actionFree = false;
            }

            @Override
            protected void end() {
                super.end();
                actionFree = true;
            }
        };
        action.setInterpolation(Interpolation.circleOut);
        action.setDuration(.3f);
        action.setPosition(0f, 0f);
        return action;
    }

    public static MainMenuUI instance(Batch batch, Viewport viewport) {
        return instance = new MainMenuUI(batch, viewport);
    }

    public static MainMenuUI getInstance() {
        return  instance;
    }

    public void setBestScore(String bestScore) {
        this.bestScore.setText(bestScore);
    }

    public boolean isActionFree() {
        return actionFree;
    }

    public void act() {
        stage.act();
    }

    public void draw() {
        stage.draw();
    }

    public void dispose() {
        stage.dispose();
    }
}
