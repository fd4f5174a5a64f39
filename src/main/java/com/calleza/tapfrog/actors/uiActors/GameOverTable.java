/*
 * An actor that draws the game-over table texture at a fixed 85% opacity and passes its scale on
 * to that sprite.
 */
package com.calleza.tapfrog.actors.uiActors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.calleza.tapfrog.utils.Resources;

public class GameOverTable extends Actor {

	private Sprite img;

	public GameOverTable()
	{
		img=new Sprite(Resources.manager.get("gameover_ui/table.png", Texture.class));
		img.setOrigin(0, 0);
		setWidth(48);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// A fixed 0.85 alpha is used here, so parentAlpha has no effect on the sprite.
		img.draw(batch,0.85f);
	}

	@Override
	public void setScale(float scaleXY) {
		super.setScaleY(scaleXY);
		img.setScale(scaleXY);
	}
	
	
}
