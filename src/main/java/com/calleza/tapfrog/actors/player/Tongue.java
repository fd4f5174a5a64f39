/*
 * Tongue draws a stretching strip from the player's centre toward a caught MotionActor, then pulls
 * it back in. seize stops the target and returns an extend step and a retract step of 0.06 s each;
 * the retract step drags the target back to the tongue base and removes it at the end. The eating
 * flag controls drawing and makes Player skip new seizes while one is running. Each act copies the
 * player's rotation and places the strip's base at the player's centre.
 */
package com.calleza.tapfrog.actors.player;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.calleza.tapfrog.actors.MotionActor;
import com.calleza.tapfrog.actors.MyActor;
import com.calleza.tapfrog.utils.Resources;

public class Tongue extends MyActor {

	private static final float DURATION = .12f;
	/**
	 * Set by seizeForward's initializer when seize builds the action, not when it starts running,
	 * and cleared at the end of seizeBack.
	 */
	boolean eating=false;
	private float dx;
	private float dy;
	private Vector2 helper = new Vector2();
	private TextureRegion region;
	private Player player;

	Tongue(Player player, float dx, float dy) {
		super(0, 0);
		this.dx = dx;
		this.dy = dy;
		this.player = player;
		region = new TextureRegion(Resources.manager.get("tongue.png",
				Texture.class));
		// A height of zero keeps the region empty until a seize stretches it.
		region.setRegionHeight(0);
		// The origin is the bottom centre, so rotation pivots around the tongue's base.
		setOrigin(region.getRegionWidth() / 2, 0);
	}

	Action seize(final MotionActor mActor) {
		mActor.stop();
		// The y part skips getOriginY() because the origin's y is 0.
		helper.set(mActor.getX() + mActor.getOriginX() - getX() - getOriginX(),
				mActor.getY() + mActor.getOriginY() - getY());
		final float len = helper.len();
		TemporalAction seizeForward = new TemporalAction() {
			{
				player.busy = true;
				eating=true;
			}
			
			@Override
			protected void update(float percent) {
				// Height grows from 66 to len+66; for len 300, it is 216 halfway through.
				region.setRegionHeight((int) (len * percent) + 66);
			}
		};
		seizeForward.setDuration(0.06f);
		TemporalAction seizeBack = new TemporalAction() {
			@Override
			protected void update(float percent) {
				// pull the tongue back together with the caught actor
				float myPercent = 1 - percent;
				region.setRegionHeight((int) (len * myPercent) + 64);
				// myPercent falls from 1 to 0, so the target slides from where it was caught to
				// the tongue base.
				mActor.setPosition(getX() + getOriginX() + helper.x * myPercent - mActor.getOriginX(),
						getY() + helper.y * myPercent - mActor.getOriginY());
				if(percent==1)
				{
					mActor.remove();
					eating = false;	
					player.busy = false;
				}
			}

		};
		seizeBack.setDuration(0.06f);

		return new SequenceAction(seizeForward, seizeBack);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		setRotation(player.getRotation());
		// Subtracting half the region width centres the strip horizontally on the player's centre.
		setPosition(player.getPosition().add(dx, dy)
				.add(-getOriginX(), 0));
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(eating)
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
				region.getRegionWidth(), region.getRegionHeight(), 1, 1, getRotation());
	}
}
