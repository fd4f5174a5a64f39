/*
 * Names every asset path and loads all of them into one shared AssetManager in a single blocking
 * call. Other code reads the assets through manager.get after load(). dispose() frees the
 * manager's assets together with the separately created empty texture.
 */
package com.calleza.tapfrog.utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Resources {
	// texture files
	public static final String badPlatformTexture = "bad_platform.png";
	/**
	 * Each entry is queued one index at a time in load(), so a new entry here also needs its own
	 * load call.
	 */
	public static final String[] pathPlatformTexture = {"lily.png", "flower_lily.png", "flower_lily_red.png", "flower_lily_blue.png"};
	public static final String player = "frog.png";
	public static final String tongue = "tongue.png";
	public static final String dragonflies = "combo.png";
	public static final String redDragonfly = "animation/red_dragonfly.atlas";
	public static final String yellowDragonfly = "animation/yellow_dragonfly.atlas";
	public static final String greenDragonfly = "animation/green_dragonfly.atlas";
	public static final String jumpingFish = "animation/jumping_fish.atlas";
	public static final String pbAtlas = "pb/pb.atlas";
	public static final String water = "water.png";

	
	// mixed
	public static final String gameOverTable = "gameover_ui/table.png";
	public static final String playLeft = "start_ui/left.png";
	public static final String playRight = "start_ui/right.png";
	
	// 1 file for all labels...(skin)
	public static final String skin = "skin/skin.json";
		
	// music and sound files
	public static final String music = "music/loop.ogg";
	public static final String fishJumpingSound = "sounds/fish_jump.ogg";
	public static final String frogVoice = "sounds/frog_quak.ogg";
	public static final String frogJumpingSound = "sounds/frog_jump.ogg";
	public static final String tongueSeizingSound = "sounds/tongue_seize.ogg";
	
	/**
	 * Set by load() and null before it runs.
	 */
	public static AssetManager manager;
	/**
	 * Zero-size texture held by actors built without one, until they set their own regions.
	 */
	public static Texture emptyTexture;
	
	/**
	 * Each path is queued with the type it will be read back as, since manager.get must be called
	 * with the same class. finishLoading() blocks until every queued asset is ready, so the assets
	 * can be read as soon as this returns.
	 */
	public static void load() {
		manager = new AssetManager();
		emptyTexture = new Texture(new Pixmap(0, 0, Pixmap.Format.Alpha));
		
		manager.load(badPlatformTexture, Texture.class);
		manager.load(player, Texture.class);
		manager.load(tongue, Texture.class);
		manager.load(dragonflies, Texture.class);
		manager.load(pathPlatformTexture[0], Texture.class);
		manager.load(pathPlatformTexture[1], Texture.class);
		manager.load(pathPlatformTexture[2], Texture.class);
		manager.load(pathPlatformTexture[3], Texture.class);
		manager.load(redDragonfly, TextureAtlas.class);
		manager.load(yellowDragonfly, TextureAtlas.class);
		manager.load(greenDragonfly, TextureAtlas.class);
		manager.load(jumpingFish, TextureAtlas.class);
		manager.load(pbAtlas, TextureAtlas.class);
		manager.load(water, Texture.class);
		
		manager.load(skin, Skin.class);

		manager.load(gameOverTable, Texture.class);
		manager.load(playLeft, Texture.class);
		manager.load(playRight, Texture.class);
		
		manager.load(music, Music.class);
		manager.load(fishJumpingSound, Sound.class);
		manager.load(frogVoice, Sound.class);
		manager.load(frogJumpingSound, Sound.class);
		manager.load(tongueSeizingSound, Sound.class);
		
		manager.finishLoading();
	}
	
	/**
	 * manager.dispose() frees every asset the manager loaded. emptyTexture was made outside the
	 * manager, so it has to be freed on its own.
	 */
	public static void dispose() {
		manager.dispose();
		emptyTexture.dispose();
	}
}
