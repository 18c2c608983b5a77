/*
 * Stand-in for the Leonids particle library, which no registry here serves: changes a particle's
 * alpha (0-255) between two ages in milliseconds.
 */
package com.plattysoft.leonids.modifiers;

import com.plattysoft.leonids.Particle;

public class AlphaModifier extends ParticleModifier {
	public AlphaModifier(int from, int to, long start, long end) {
		super(from, to, start, end);
	}

	@Override
	public void apply(Particle particle, long age) {
		particle.alpha = Math.round(valueAt(age));
	}
}
