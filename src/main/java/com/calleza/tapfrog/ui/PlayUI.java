/*
 * Heads-up display for a round. Each act copies the score, satiety, eaten-dragonfly count and play
 * state from GameLogic into the actors, then advances the stage, so the display keeps no game
 * values of its own. updatePositions lays everything out from the world size, and reset slides the
 * score and satiety bar back down into those spots.
 */
package com.calleza.tapfrog.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.calleza.tapfrog.actors.uiActors.DragonflyBonus;
import com.calleza.tapfrog.actors.uiActors.FlashingLabel;
import com.calleza.tapfrog.actors.uiActors.SatietyProgressBar;
import com.calleza.tapfrog.actors.uiActors.ScoreLabel;
import com.calleza.tapfrog.gamelogic.GameLogic;

public class PlayUI {

    private static PlayUI instance;

    private SatietyProgressBar satietyProgressBar = new SatietyProgressBar();
    private ScoreLabel scoreLabel = new ScoreLabel();
    private FlashingLabel continueLabel = new FlashingLabel();
    private FlashingLabel bonusLabel = new FlashingLabel();
    private DragonflyBonus dragonflyBonus = new DragonflyBonus();
    private Stage stage;

    private PlayUI(Batch batch, Viewport viewport) {
        continueLabel.setAlignment(Align.center);
        continueLabel.setText("CONTINUE");
        continueLabel.setVisible(false);
        continueLabel.setSpeed(2f);

        bonusLabel.setAlignment(Align.center);
        bonusLabel.setText("BONUS");
        bonusLabel.setVisible(false);

        stage = new Stage(viewport, batch);
        stage.addActor(scoreLabel);
        stage.addActor(satietyProgressBar);
        stage.addActor(continueLabel);
        stage.addActor(bonusLabel);
        stage.addActor(dragonflyBonus);

        // Positions follow the world size; resize computes them again.
        updatePositions();
    }

    public static PlayUI instance(Batch batch, Viewport viewport) {
        return instance = new PlayUI(batch, viewport);
    }

    public static PlayUI getInstance() {
        return instance;
    }

    /**
     * Both setters are private; act is the only path by which new values arrive.
     */
    private void setScore(int score) {
        scoreLabel.setText("" + score);
    }

    private void setSatietyLevel(float satietyLevel) {
        satietyProgressBar.setValue(satietyLevel);
    }

    public void act(float dt) {

        setScore(GameLogic.getInstance().getScore());
        setSatietyLevel(GameLogic.getInstance().getSatietyLevel());
        dragonflyBonus.setN(GameLogic.getInstance().getAteDragonfliesNum());

        // AUTOPLAY and CONTINUE are different states, so at most one of these two labels is
        // visible at a time; they share the screen centre.
        bonusLabel.setVisible(GameLogic.getInstance().getPlayState() == GameLogic.PlayState.AUTOPLAY);
        continueLabel.setVisible(GameLogic.getInstance().getPlayState() == GameLogic.PlayState.CONTINUE);

        stage.act(dt);
    }

    public void draw() {
        stage.draw();
    }

    public void reset() {
        // The target is taken at the current position before the bar is lifted 400 units, so the
        // 0.15 s move brings it back to where it was; a bar at y 1080 starts the move at 1480.
        MoveToAction barToDown = new MoveToAction();
        barToDown.setPosition(satietyProgressBar.getX(), satietyProgressBar.getY());
        barToDown.setDuration(.15f);
        satietyProgressBar.reset();
        satietyProgressBar.setPosition(satietyProgressBar.getX(), satietyProgressBar.getY() + 400);
        satietyProgressBar.addAction(barToDown);

        // The score label gets the same drop, with the same distance and duration.
        MoveToAction scoreToDown = new MoveToAction();
        scoreToDown.setPosition(scoreLabel.getX(), scoreLabel.getY());
        scoreToDown.setDuration(.15f);
        scoreLabel.setPosition(scoreLabel.getX(), scoreLabel.getY() + 400);
        scoreLabel.addAction(scoreToDown);
    }

    public void resize() {
        updatePositions();
    }

    private void updatePositions() {
        // With a 720 by 1280 world, the score goes at (360, 880), the bar's bottom at y 1080
        // centred by its width, and both flashing labels at (360, 640).
        scoreLabel.setPosition(stage.getViewport().getWorldWidth()/2,
                stage.getViewport().getWorldHeight() - 400);
        satietyProgressBar.setPosition(stage.getViewport().getWorldWidth()/2 - satietyProgressBar.getWidth()/2,
                stage.getViewport().getWorldHeight() - 200);
        continueLabel.setPosition(stage.getViewport().getWorldWidth() / 2,
                stage.getViewport().getWorldHeight() / 2);
        bonusLabel.setPosition(stage.getViewport().getWorldWidth() / 2,
                stage.getViewport().getWorldHeight() / 2);
        // Stays at (190, 100) whatever the world size.
        dragonflyBonus.setPosition(190, 100);
    }

    public void dispose() {
        stage.dispose();
    }
}
