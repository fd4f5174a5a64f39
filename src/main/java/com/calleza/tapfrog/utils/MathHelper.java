/*
 * Static helpers for angles, signs and density-scaled pixel sizes.
 */
package com.calleza.tapfrog.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

public class MathHelper {
	
	private MathHelper() { }
	
	/**
	 * For cos <= 0 the angle is reflected: cos = -1 and sin = 0 give PI.
	 */
	public static float toAngle(double cos, double sin) {
		return cos > 0 ? (float)Math.asin(sin) : (float)(MathUtils.PI - Math.asin(sin));
	}
	
	public static int sign(boolean b) {
		return b ? 1 : -1;
	}
	
	public static float pixel(float fixPixel) {
		return Gdx.graphics.getDensity() * fixPixel;
	}
	
}
