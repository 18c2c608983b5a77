/*
 * Stand-in for the Leonids particle library, which no registry here serves: the one type that
 * ParticleSystem.addModifier takes, a value that goes from one number to another between two
 * ages of a particle in milliseconds.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public abstract class ParticleModifier {
	private final float mFrom, mTo;
	private final long mStart, mEnd;

	ParticleModifier(float from, float to, long start, long end) {
		mFrom = from;
		mTo = to;
		mStart = start;
		mEnd = end;
	}

	/** The value at this age: from before the start, to after the end, linear between. */
	float valueAt(long age) {
		float done = Math.max(0, Math.min(1, (age - mStart) / (float) (mEnd - mStart)));
		return mFrom + (mTo - mFrom) * done;
	}

	/** Sets the particle's state for its age in milliseconds. */
	public abstract void apply(Particle particle, long age);
}
