/*
 * Stand-in for the Leonids particle library, which no registry here serves: scales a particle
 * between two ages in milliseconds.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class ScaleModifier extends ParticleModifier {
	public ScaleModifier(float from, float to, long start, long end) {
		super(from, to, start, end);
	}

	@Override
	public void apply(Particle particle, long age) {
		particle.scale = valueAt(age);
	}
}
