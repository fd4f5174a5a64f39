/*
 * Produces a random flight path measured from the start point: a straight run along a tangent to a
 * random ellipse, then endless travel around that ellipse. The constructor fixes both legs, and
 * function picks the leg by comparing elapsed time with the tangent run's duration.
 */
package com.calleza.tapfrog.utils.motion;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.calleza.tapfrog.utils.MathHelper;

public class FlyMotionEquation extends MotionEquation {
	private Vector2 vectorToEllAxis;
	private float a, b, tVelocity, fiVelocity, tTime, tX = 0, tY = 0;
	private boolean dir;
	private Vector2 tDirVector;
	private Vector2 startPoint;
	
	public FlyMotionEquation(float x0, float y0, Vector2 vectorToEllAxis) {
		super(x0, y0);
		// Example: ab = 100 with a divisor of 1.25 gives a = 200 and b = 80.
		float ab = MathUtils.random(80, 160);
		a = ab * 2f;
		b = 1f / MathUtils.random(1.1f, 1.5f) * ab;
		this.vectorToEllAxis = vectorToEllAxis.cpy();
		startPoint = vectorToEllAxis.cpy().scl(-1);
		float x = startPoint.x;
		float y = startPoint.y;
		// point where a tangent from startPoint touches the ellipse (random one of two)
		if (y != 0) {
			tX = (a * a * b * b * x + sign(MathUtils.randomBoolean()) * y * a * a * (float) Math.sqrt(a * a * y * y - a * a * b * b + b * b * x * x)) / (y * y * a * a + b * b * x * x);
			tY = b * b * (a * a - tX * x) / (a * a * y);
		}
		tVelocity = MathUtils.random(630, 850);
		tDirVector = new Vector2(tX - startPoint.x, tY - startPoint.y);
		tTime = getTMotionTime();
		fiVelocity = tVelocity / a;
		// A negative cross product means the tangent turns counterclockwise around the centre, so
		// the ellipse angle then increases.
		dir = tDirVector.crs(tX, tY) < 0;
	}
	
	private int sign(boolean v) {
		return v ? 1 : -1;
	}
	
	private Vector2 tangentMotion(float t) {
		// Writes into the shared value vector, so each result is overwritten by the next call.
		return value.set(tDirVector).nor().scl(tVelocity * t).add(startPoint);
	}
	
	private float getTMotionTime() {
		return tDirVector.len() / tVelocity;
	}
	
	private Vector2 ellipseMotion(float startFi, boolean dir, float t) {
		float angle = startFi + (dir ? 1 : -1) * fiVelocity * t;
		float x = a * MathUtils.cos(angle);
		float y = b * MathUtils.sin(angle);
		return value.set(x, y);
	}
	
	@Override
	protected Vector2 function(float t) {
		if (t < tTime) {
			return tangentMotion(t).add(vectorToEllAxis);
		}
		return ellipseMotion(MathHelper.toAngle(tX / a, tY / b), dir, t - tTime).add(vectorToEllAxis);
	}

}
