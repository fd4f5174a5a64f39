/*
 * Each direction holds a fixed shift vector, which is mirrored in x between LEFT and RIGHT and is
 * zero for NULL.
 */
package com.calleza.tapfrog.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public enum Direction {
	LEFT(new Vector2(-Const.x,  Const.y)), RIGHT(new Vector2(Const.x,  Const.y)), NULL(new Vector2(0, 0));
	
	private Vector2 shift;
	
	private Direction(Vector2 shift) {
		this.shift = shift;
	}
	
	/**
	 * MathUtils.random(0, 1) is inclusive, so only LEFT or RIGHT are returned, never NULL.
	 */
	public static Direction random() {
		return Direction.values()[MathUtils.random(0, 1)];
	}
	
	public Direction opposite() {
		return (this == LEFT) ? RIGHT : (this == RIGHT) ? LEFT :  NULL;
	}

	/**
	 * A copy is returned so that callers can change it without altering the shared constant.
	 */
	public Vector2 getShift() {
		return shift.cpy();
	}
	
}
