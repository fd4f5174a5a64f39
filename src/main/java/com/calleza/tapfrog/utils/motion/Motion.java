/*
 * Steps a MotionEquation forward by accumulated time and keeps the current and previous points, so
 * a heading can be derived.
 */
package com.calleza.tapfrog.utils.motion;

import com.badlogic.gdx.math.Vector2;

public class Motion {
	private MotionEquation equation;
	private Vector2 coord, prevCoord;
	private float t = 0;
	
	public Motion(MotionEquation equation) {
		this.equation = equation;
		coord = equation.getInitialPoint().cpy();
		prevCoord = new Vector2();
	}
	
	/**
	 * Keeps t unchanged; call reset to restart from the new equation's initial point.
	 */
	public void setMotionEquation(MotionEquation equation) {
		if (equation == null) {
			throw new NullPointerException("equation cannot be null");
		}
		this.equation = equation;
	}
	
	public void reset() {
		t = 0;
		coord.set(equation.getInitialPoint());
	}
	
	public void update(float dt) {
		t += dt;
		prevCoord.set(coord);
		// Copies the result, because the equation returns a reused vector.
		coord.set(equation.getCoord(t));
	}
	
	public Vector2 getDir() {
		// Before the first update, prevCoord is (0, 0).
		return prevCoord.cpy().scl(-1).add(coord).nor();
	}
	
	public float getX() {
		return coord.x;
	}
	
	public float getY() {
		return coord.y;
	}
	
	public Vector2 getCoord() {
		return coord;
	}
	
}
