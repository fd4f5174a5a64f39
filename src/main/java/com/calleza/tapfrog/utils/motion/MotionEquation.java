/*
 * Base class for time-based paths: subclasses return the offset from the start point, and getCoord
 * adds that point to the reused vector in place.
 */
package com.calleza.tapfrog.utils.motion;

import com.badlogic.gdx.math.Vector2;

public abstract class MotionEquation {
	protected Vector2 initialPoint, coord, value;
	
	public MotionEquation(float x0, float y0) {
		coord = new Vector2();
		value = new Vector2();
		initialPoint = new Vector2(x0, y0);
	}
	
	public final Vector2 getInitialPoint() {
		return initialPoint;
	}
	
	public final Vector2 getCoord(float t) {
		return function(t).add(initialPoint);
	}
	
	protected abstract Vector2 function(float t);

}
