/*
 * A label whose opacity rises and falls between 0 and 1 at speed units per second, ignoring the
 * parent's alpha.
 */
package com.calleza.tapfrog.actors.uiActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.calleza.tapfrog.utils.Resources;

public class FlashingLabel extends Label {

	private float speed = 1;
	private float alpha = 0;
	private float k=1;
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setAlpha(float alpha)
	{
		this.alpha=alpha;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Uses the frame delta from draw, so it only changes while drawn. k changes sign at 0 or
		// 1, so with speed 1 each fade takes about one second.
		alpha+=k*Gdx.graphics.getDeltaTime()*speed;
		alpha=MathUtils.clamp(alpha,0,1);
		if(alpha==0||alpha==1)
			k*=-1;
		super.draw(batch, alpha);
	}

	public FlashingLabel() {
		super("",Resources.manager.get("skin/skin.json", Skin.class));
	}
}
