/*
 * Stand-in for the Leonids particle library, which no registry here serves; written from
 * MainActivity's calls alone. One particle: where, how and when it started, and the scale and
 * alpha that the modifiers give it.
 */
package com.plattysoft.leonids;

public class Particle {
	public float scale = 1;
	public int alpha = 255;
	float x, y, speedX, speedY, rotation;
	long born;
}
