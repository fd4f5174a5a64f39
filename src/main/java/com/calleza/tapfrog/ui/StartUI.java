/*
 * Builds a start screen stage with two enlarged images placed as mirror images about the
 * horizontal centre and a centred "TOUCH!!!" label. Both images sway outward and back in an
 * endless loop. The static instance(...) factory creates the screen and stores it for
 * getInstance(). Each frame, the caller runs act() and then draw(). appear() breaks into the loop
 * with a short slide-in from off screen, and act() restarts the sway once that slide-in ends.
 */
package com.calleza.tapfrog.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.calleza.tapfrog.actors.MyActor;
import com.calleza.tapfrog.actors.uiActors.FlashingLabel;
import com.calleza.tapfrog.utils.Resources;

public class StartUI {
	private static final float SCALE = 10f;
	
	private static StartUI instance;
	
	private boolean actionFree = true;
	
    private final float LX;
    private final float Y;
	private MyActor  left;
    private final float RX;
	private MyActor right;
	private FlashingLabel touchLabel;
	public Stage stage;

	private Action leftPlayAction;
	private Action rightPlayAction;

	/**
	 * Resources.load() must have run first, because both textures come from the shared asset
	 * manager.
	 */
	private StartUI(Batch batch, Viewport viewport) {
		LX = 200f;
		Y = 500f;
		
		//left drawing
		left = new MyActor(LX, Y, Resources.manager.get(Resources.playLeft, Texture.class));
		// The sprite is made ten times larger, and the actor's size is then copied from it so the
		// actor's bounds match what is drawn.
		left.getSprite().setSize(left.getSprite().getWidth() * SCALE, left.getSprite().getHeight() * SCALE);
		left.setSize(left.getSprite().getWidth(), left.getSprite().getHeight());
		
		//right drawing
		right = new MyActor(0, 0, Resources.manager.get(Resources.playRight, Texture.class));
		right.getSprite().setSize(right.getSprite().getWidth() * SCALE, right.getSprite().getHeight() * SCALE);
		right.setSize(right.getSprite().getWidth(), right.getSprite().getHeight());
		// This mirrors the left gap, so the right image ends LX short of the world's right edge.
		// For example, a 1080-wide world and a 160-wide image give RX = 1080 - 200 - 160 = 720.
		RX = viewport.getWorldWidth() - LX - right.getWidth();
		right.setPosition(RX, Y);
		
		//touch drawing
		touchLabel = new FlashingLabel();
		touchLabel.setSpeed(1.6f);
		touchLabel.setFontScale(1.3f);
		touchLabel.setText("TOUCH!!!");
		touchLabel.setAlignment(Align.center);
		touchLabel.setPosition(viewport.getWorldWidth() / 2, viewport.getWorldHeight() / 2 + 200f);
		
		stage = new Stage(viewport, batch);
		stage.addActor(left);
		stage.addActor(right);
		stage.addActor(touchLabel);
		
		// The actions are kept as fields so that act() can restart and re-add the same objects on
		// every loop.
		leftPlayAction = leftPlayAction();
		rightPlayAction = rightPlayAction();
		
		left.addAction(leftPlayAction);
		right.addAction(rightPlayAction);
	}
	
	public void appear() {
		touchLabel.setAlpha(0);
        // Clearing drops a running sway so it cannot fight the slide-in.
        left.getActions().clear();
        right.getActions().clear();
		MoveToAction toRight = new MoveToAction();
        toRight.setPosition(LX, Y);
        toRight.setDuration(.35f);
        // Each image starts 600 units further out and slides to its rest spot in 0.35 s.
        left.setPosition(LX - 600f, Y);
        left.addAction(toRight);
        MoveToAction toLeft = new MoveToAction();
        toLeft.setPosition(RX, Y);
        toLeft.setDuration(.35f);
        right.setPosition(RX + 600f, Y);
        right.addAction(toLeft);
	}
	
	/**
	 * Each call replaces the stored instance, and getInstance() returns null until the first call.
	 */
	public static StartUI instance(Batch batch, Viewport viewport) {
		return (instance = new StartUI(batch, viewport));
	}

	public static StartUI getInstance() {
		return instance;
	}
	
	public boolean isActionFree() {
		return actionFree;
	}
	
	/**
	 * The image moves 100 units left of LX and back in 0.5 s each way, so one cycle takes 1 s.
	 * rightPlayAction mirrors this to the right of RX.
	 */
	private Action leftPlayAction() {
		MoveToAction moveToLeft = new MoveToAction();
		moveToLeft.setPosition(LX - 100f, Y);
		moveToLeft.setDuration(.5f);
		
		MoveToAction moveToRight = new MoveToAction();
		moveToRight.setPosition(LX, Y);
		moveToRight.setDuration(.5f);
		
		return new SequenceAction(moveToLeft, moveToRight);
    }

	private Action rightPlayAction() {
		MoveToAction moveToRight = new MoveToAction();
		moveToRight.setPosition(RX + 100f, Y);
		moveToRight.setDuration(.5f);
		
		MoveToAction moveToLeft = new MoveToAction();
		moveToLeft.setPosition(RX, Y);
		moveToLeft.setDuration(.5f);
		
		return new SequenceAction(moveToRight, moveToLeft);
    }
	
	public void act() {
		// The stage drops an action once it finishes, so an empty list means the cycle has ended.
		// restart() clears the finished state before the action is added again.
		if(left.getActions().size == 0) {
			leftPlayAction.restart();
			left.addAction(leftPlayAction);
		}
		
		if(right.getActions().size == 0) {
			rightPlayAction.restart();
			right.addAction(rightPlayAction);
		}
		
		stage.act();
	}
    
	public void draw() {
		stage.draw();
	}
	
	public void dispose() {
		stage.dispose();
	}
	
}
