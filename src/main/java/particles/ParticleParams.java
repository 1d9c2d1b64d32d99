/*
 * Holds a particle's speed, angle and scale settings with defaults; both offsets stay null until
 * set, and the given Random is kept.
 */
package particles;

import java.util.Random;

import ol.l_2;

public final class ParticleParams {
    public float speed = 0;
    public Float speedOffset = null;
    public double angle = 0;
    public Double angleOffset = null;
    public float maxScale = 1;
    public float minScale = -1;

    public float scaleStep = 0.2f;

    public final Random random;

    public ParticleParams(Random random) {
        l_2.e(random, "random");

        this.random = random;
    }
}
