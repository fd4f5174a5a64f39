/*
 * Player is the frog actor the user steers: jump() turns it 45 degrees and queues a short
 * MoveToAction, and eatFlyActor() aims it at a target and runs the tongue's seize sequence. The
 * busy flag is set while any jump, seize or death animation runs and is cleared when that action
 * finishes, so callers can check isBusy() before issuing the next move. Each act moves the
 * following camera and advances the tongue. draw passes the frog's own alpha to the tongue and the
 * sprite, which lets dead() fade both out together. setFollowingCamera must be called before the
 * first act, because act uses the camera without a null check.
 */
package com.calleza.tapfrog.actors.player;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.calleza.tapfrog.actors.MotionActor;
import com.calleza.tapfrog.actors.MyActor;
import com.calleza.tapfrog.camera.FollowingCamera;
import com.calleza.tapfrog.utils.Direction;
import com.calleza.tapfrog.utils.Resources;

public class Player extends MyActor {
	
	/**
	 * Seconds each jump's MoveToAction takes to reach its destination.
	 */
	private static final float JUMP_DURATION = .06f;
	/**
	 * Tongue writes this field directly, so it is not private; it is cleared only when the running
	 * action reaches percent 1.
	 */
	protected boolean busy = false;
	private boolean alive = true;
	
	private FollowingCamera camera;

	private Sound seizingSound = Resources.manager.get("sounds/tongue_seize.ogg", Sound.class);
	private Sound voice = Resources.manager.get("sounds/frog_quak.ogg", Sound.class);
	private Sound jumpingSound = Resources.manager.get("sounds/frog_jump.ogg", Sound.class);
	private float time=0;
	/**
	 * Each check moves this forward by 5, so a croak is tried at most once per 5 seconds of
	 * elapsed time, with a 50% chance of playing.
	 */
	private float nextVoiceTime=0;
	
	/**
	 * Used for drawing instead of parentAlpha; dead() lowers it from 1 to 0.
	 */
	private float alpha=1;
	private Vector2 helper=new Vector2();
	
	private Tongue tongue;

	public boolean isAlive() {
		return alive;
	}
	public boolean isBusy() {
		return busy;
	}
	
	public Player(float x, float y) {
		super(x, y, Resources.manager.get("frog.png", Texture.class));
		// Actor size and origin are copied from the scaled image, so the origin is the frog's
		// centre, and the tongue gets that offset.
		img.setSize(img.getWidth() * 5.6f, img.getHeight() * 5.6f);
		img.setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		img.setPosition(x, y); 
        setSize(img.getWidth(), img.getHeight());
        setOrigin(img.getOriginX(), img.getOriginY());
        tongue=new Tongue(this,getOriginX(), getOriginY());
	}
	
	public void setFollowingCamera(FollowingCamera camera) {
		this.camera = camera;
		this.camera.position.set(getX() + getOriginX(), getY() + getOriginY(),
				0);
		this.camera.update();
	}
	
	public Camera getCamera()
	{
		return camera;
	}
	
	private float getBeginTongueX()
	{
		return getX() + getOriginX();
	}
	
	private float getBeginTongueY()
	{
		return getY() + getOriginY();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		float x = getX() + getOriginX();
		// Aiming a quarter of the viewport height above the frog keeps it below the screen centre,
		// so more of the space ahead is shown.
		float y = getY() + getOriginY() + camera.viewportHeight/4;
		camera.follow(x, y, delta);
		camera.update();
		tongue.act(delta);
		time+=delta;
		if(time>nextVoiceTime && alive)
		{
			if(MathUtils.randomBoolean())
				voice.play();
			nextVoiceTime+=5;
		}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x, y, touchable);
	}

	public void dead() {
		busy=true;
		alive=false;
		if(MathUtils.randomBoolean())
			voice.play();
		MoveToAction deadAction = new MoveToAction() {
			@Override
			public void update(float percent) {
				super.update(percent);
				// With linear interpolation, alpha is 0.5 halfway through, when the frog has risen
				// 100 of its 200 units.
				alpha=1-percent;
				if(percent==1)
				{
					removeAction(this);
					busy=false;
				}
			}
		};
		deadAction.setPosition(getX(),getY()+200);
		deadAction.setDuration(1f);
		deadAction.setInterpolation(Interpolation.linear);
		addAction(deadAction);
	}

	public void turnLeft() {
		setRotation(45f);
	}

	public void turnRight() {
		setRotation(-45f);
	}
	
	@Override
	public void setRotation(float degrees) {
		img.setRotation(degrees);
		super.setRotation(degrees);
	}

	/**
	 * A null direction throws; NULL and any other value besides LEFT and RIGHT return false and
	 * queue nothing.
	 */
	public boolean jump(Direction dir) {
		boolean jumped = true;
		if(dir==null)
			throw new NullPointerException();
		
		switch (dir) {
		case LEFT:
			jumpLeft();
			break;
		case RIGHT:
			jumpRight();
			break;
		case NULL:
			jumped = false;
			break;
		default:
			jumped = false;
			break;
		}
		return jumped;
	}

	public void eatFlyActor(MotionActor mActor) {
		if(!tongue.eating)
		{
			// helper runs from the frog's centre to the target's centre; Vector2.angle() counts
			// degrees from the +x axis, so a target straight above gives 90 and a rotation of 0,
			// with the frog facing up.
			helper.set(mActor.getX() + mActor.getOriginX() - getBeginTongueX(), 
				mActor.getY() + mActor.getOriginY() - getBeginTongueY());
			setRotation(helper.angle()-90);
			addAction(tongue.seize(mActor));
			seizingSound.play();
		}
	}

	private MoveToAction jumpAction(Direction dir) {
		busy = true;
		// Destination is the direction's shift added to the current bottom-left position.
		Vector2 dest = dir.getShift().add(getPosition());

		MoveToAction jump = new MoveToAction() {
			@Override
			public void update(float percent) {
				super.update(percent);
				// TemporalAction passes percent 1 on its last update, so busy clears as the frog
				// lands.
				if (percent == 1)
					busy = false;
			}
		};

		jump.setPosition(dest.x, dest.y);

		jump.setDuration(JUMP_DURATION);
		jump.setInterpolation(Interpolation.swingIn);
		return jump;
	}

	private void jumpLeft() {
		turnLeft();
		addAction(jumpAction(Direction.LEFT));
		jumpingSound.play(0.5f);
	}

	private void jumpRight() {
		turnRight();
		addAction(jumpAction(Direction.RIGHT));
		jumpingSound.play(0.5f);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawing the tongue first puts its base under the frog sprite.
		tongue.draw(batch, alpha);
		super.draw(batch, alpha);
	}
}
