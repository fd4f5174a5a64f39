/*
 * A label that shows "n/10" with a combo icon on its left. The text is rebuilt from n on every
 * act, so setN shows on the next frame.
 */
package com.calleza.tapfrog.actors.uiActors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.calleza.tapfrog.utils.Resources;

public class DragonflyBonus extends Label {

	private int n=0;
	private Sprite dragonflies;

	public DragonflyBonus() {
		super("", Resources.manager.get("skin/skin.json", Skin.class));
		setAlignment(Align.left);
		setFontScale(1.2f);
		
		dragonflies=new Sprite(Resources.manager.get("combo.png", Texture.class));
		dragonflies.setSize(170, 170);
	}
	
	@Override
	protected void positionChanged() {
		// Places the 170x170 icon 10 units left of the label and about half its height lower, so
		// it sits level with the text.
		dragonflies.setPosition(getX()-dragonflies.getWidth()-10, getY()-dragonflies.getHeight()/2.1f);
	}
	
	public void setN(int n) {
		this.n = n;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// For n=3 the label reads "3/10".
		setText(n+"/10");
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		dragonflies.draw(batch);
	}
}
