/*
 * Builds the game-over panel as one scene2d Group on its own Stage and moves that group with timed
 * MoveToActions. appear drops it from above the top edge to its resting spot, and disappear moves
 * it down below the screen. Each move clears actionFree when it begins and sets it when it ends,
 * and callers poll the flag to learn that a slide is done. setMaxScore stores the best score that
 * setScore compares against when colouring the current score.
 */
package com.calleza.tapfrog.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.calleza.tapfrog.actors.uiActors.GameOverTable;
import com.calleza.tapfrog.utils.Resources;

public class GameOverUI {

    /**
     * The table is drawn at 15 times its size, but scale leaves getWidth unchanged, so horizontal
     * placement multiplies the width by SCALE itself.
     */
    private static final float SCALE = 15f;

    private static GameOverUI instance;

    /**
     * False until the first slide-in ends, so polling before appear has finished reports a move in
     * progress.
     */
    private boolean actionFree = false;

    private GameOverTable table = new GameOverTable();
    private Label gameOverLabel;
    private Label scoreLabel;
    private Label score;
    private Label maxScoreLabel;
    private Label maxScore;
    private int maxScoreValue;

    public ImageButton menu;
    public ImageButton restart;
    private Group ui;
    public Stage stage;

    public GameOverUI(Batch batch, Viewport viewport) {
        table.setScale(SCALE);
        table.setPosition(0, 0);

        Skin skin = Resources.manager.get("skin/skin.json", Skin.class);

        gameOverLabel = new Label("GAME OVER", skin);
        gameOverLabel.setColor(0f, 0f, 0f, 1f);
        gameOverLabel.setFontScale(1.5f);
        gameOverLabel.setSize(gameOverLabel.getPrefWidth(), gameOverLabel.getPrefHeight());
        gameOverLabel.setPosition(table.getWidth() / 2 * SCALE + 7.05f, 855f, Align.center);

        scoreLabel = new Label("SCORE", skin);
        scoreLabel.setColor(0f, 0f, 0f, 1f);
        scoreLabel.setPosition(360f, 600f, Align.center);

        score = new Label("0", skin);
        score.setColor(.7058824f, .39215687f, .21960784f, 1f);
        score.setFontScale(1.5f);
        score.setSize(score.getPrefWidth(), score.getPrefHeight());
        score.setPosition(360f, 465f, Align.center);

        maxScoreLabel = new Label("BEST SCORE", skin);
        maxScoreLabel.setColor(0f, 0f, 0f, 1f);
        maxScoreLabel.setPosition(360f, 285f, Align.center);

        maxScore = new Label("0", skin);
        maxScore.setColor(0f, .66666667f, 0f, 1f);
        maxScore.setFontScale(1.5f);
        maxScore.setSize(maxScore.getPrefWidth(), maxScore.getPrefHeight());
        maxScore.setPosition(360f, 150f, Align.center);

        menu = new ImageButton(skin);
        menu.setColor(0f, 0f, 0f, .9f);
        menu.setPosition(405f, -255f);

        restart = new ImageButton(skin, "restart");
        restart.setColor(0f, 0f, 0f, .9f);
        restart.setPosition(75f, -255f);

        ui = new Group();
        ui.addActor(table);
        ui.addActor(gameOverLabel);
        ui.addActor(scoreLabel);
        ui.addActor(score);
        ui.addActor(maxScoreLabel);
        ui.addActor(maxScore);
        ui.addActor(menu);
        ui.addActor(restart);
        // Centres the scaled table: a 40-wide table in a 720-wide world gives x = 360 - 40 * 15 /
        // 2 = 60. The y value is the same resting spot that appear moves to.
        ui.setPosition(viewport.getWorldWidth() / 2 - table.getWidth() * SCALE / 2,
                viewport.getWorldHeight() - 1280);

        stage = new Stage(viewport, batch);
        stage.addActor(ui);
    }

    public static GameOverUI instance(Batch batch, Viewport viewport) {
        return instance = new GameOverUI(batch, viewport);
    }

    public static GameOverUI getInstance() {
        return instance;
    }

    public void appear() {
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
        // The target is the constructor's resting position. The group is first placed 256 above
        // the world's top, so the panel slides down into view over 0.3 s, easing out.
        action.setPosition(stage.getViewport().getWorldWidth() / 2 - table.getWidth() * SCALE / 2, stage.getViewport().getWorldHeight() - 1280);

        ui.setPosition(stage.getViewport().getWorldWidth() / 2 - table.getWidth() * SCALE / 2, stage.getViewport().getWorldHeight() + 256);
        ui.addAction(action);
    }

    public void disappear() {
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
        action.setInterpolation(Interpolation.smooth);
        action.setDuration(.3f);
        // Keeps the same horizontal centring and moves only y, down to -900.
        action.setPosition(stage.getViewport().getWorldWidth() / 2 - table.getWidth() * SCALE / 2, -900);
        ui.addAction(action);
    }

    public boolean isActionFree() {
        return actionFree;
    }

    public void setScore(int score) {
        this.score.setText("" + score);
        // The label is resized to its new text before re-centring, since the Align.center position
        // is worked out from the current size.
        this.score.setSize(this.score.getPrefWidth(), this.score.getPrefHeight());
        this.score.setPosition(360f, 465f, Align.center);
        // Compares with the value from the latest setMaxScore call, which is 0 before any call.
        // With a stored best of 12, a score of 15 turns green and a score of 12 stays brown.
        // GameOverScreen.show calls this before setMaxScore, so the stored value is the one from
        // the previous show.
        if (score > maxScoreValue) {
            this.score.setColor(0f, .66666667f, 0f, 1f);
        } else {
            this.score.setColor(.7058824f, .39215687f, .21960784f, 1f);
        }
    }

    public void setMaxScore(int mScore) {
        // Only stores the number; the current score's colour changes only at the next setScore.
        this.maxScoreValue = mScore;
        this.maxScore.setText("" + mScore);
        this.maxScore.setSize(this.maxScore.getPrefWidth(), this.maxScore.getPrefHeight());
        this.maxScore.setPosition(360f, 150f, Align.center);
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
