/*
 * A centred black label at double font scale that starts at "0" and takes its font from the shared
 * skin.
 */
package com.calleza.tapfrog.actors.uiActors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.calleza.tapfrog.utils.Resources;

public class ScoreLabel extends Label {
	
	public ScoreLabel() {
		super("0", Resources.manager.get("skin/skin.json", Skin.class));
		setColor(0,0,0,1);
		setAlignment(Align.center);
		setFontScale(2);
	}
}
