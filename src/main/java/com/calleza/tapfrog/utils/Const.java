/*
 * Holds the two constants that Direction builds its shift vectors from.
 */
package com.calleza.tapfrog.utils;

class Const {
	static final float x = 156;
    static final float y = 204.00002f;
}
