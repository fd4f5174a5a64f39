/*
 * A satiety bar whose value stays between 0 and 100. act chooses the fill colour from the value:
 * red below 25, orange below 50, otherwise green. draw paints the empty region at full width, then
 * the chosen fill cropped to DX*value. act must run before the first draw, because the fill region
 * is null until act sets it.
 */
package com.calleza.tapfrog.actors.uiActors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calleza.tapfrog.utils.Resources;

public class SatietyProgressBar extends Actor {
	
	private static final float PB_DURATION = 0.15f;
	private TextureRegion pbFull;
	private float value=100;
	private TextureRegion pbEmpty;
	private final float PB_WIDTH;
	private Sprite pb;
	private final float DX;
	private TextureRegion pbFullGreen;
	private TextureRegion pbFullOrange;
	private TextureRegion pbFullRed;
	
	
	public SatietyProgressBar() {
		TextureAtlas atlas = Resources.manager.get("pb/pb.atlas",TextureAtlas.class);
		
		pbEmpty=atlas.findRegion("pb_empty");
		pbFullGreen =atlas.findRegion("pb_full_green");
		pbFullOrange =atlas.findRegion("pb_full_orange");
		pbFullRed =atlas.findRegion("pb_full_red");
		pb=new Sprite(pbFullGreen);
		pb.setScale(10);
		setSize(pbEmpty.getRegionWidth(), pbEmpty.getRegionHeight());
		// getWidth ignores the sprite's scale, so PB_WIDTH is the unscaled region width and DX is
		// the width of one value point.
		PB_WIDTH = pb.getWidth();
		DX = PB_WIDTH/100;
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// empty background first, then the filled part cropped to the current value
		pb.setRegion(pbEmpty);
		pb.setBounds(getX(), getY(), (int)PB_WIDTH, pb.getHeight());
		pb.setRegionWidth((int)PB_WIDTH);
		pb.draw(batch);
		pb.setRegion(pbFull);
		// For a 200-wide bar, DX is 2, so a value of 40 draws an 80-wide orange fill.
		pb.setBounds(getX(), getY(), (int)(DX*value), pb.getHeight());
		pb.setRegionWidth((int)(DX*value));
		pb.draw(batch);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (value<25) {
			pbFull=pbFullRed;
		}else
		if(value<50)
		{
			pbFull=pbFullOrange;
		}else
		{
			pbFull=pbFullGreen;
		}
	}
	
	@Override
	protected void positionChanged() {
		super.positionChanged();
		pb.setPosition(getX(), getY());
	}
	
	public void setValue(float value) {
		// Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
		this.value = MathUtils.clamp(value,0,100);
	}
	
	public void reset() {
		// Reset leaves the value at 1, which act shows as a nearly empty red bar.
		setValue(1);
	}
}
