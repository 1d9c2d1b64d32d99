/*
 * Base for fixed-size particle systems. The constructor fills particles with capacity items from
 * the subclass's createParticle and flattens each particle's toFloats into one vertexData array,
 * which subclasses later overwrite slot by slot as they replace particles. Slot i starts at i
 * times the per-particle float count, so every particle must return the same number of floats.
 */
package app.effects;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public abstract class ParticlePool<T extends ParticlePool.Particle>
{
    public final Random random;
    public final List<T> particles;
    public final int capacity;
    // coordinates of all particles, one after another
    public final float[] vertexData;

    public abstract T createParticle(final long p0);

    public ParticlePool(final int capacity) {
        this.capacity = capacity;
        this.particles = new ArrayList<T>();
        final long seed = System.currentTimeMillis();
        // random is assigned before the fill loop because createParticle runs inside this
        // constructor and may use it, while subclass fields are not yet initialised at that point.
        this.random = RandomKt.Random(seed);
        final long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        // A capacity of zero or less leaves both particles and vertexData empty.
        if (capacity > 0) {
            do {
                i++;
                // All initial particles share one timestamp.
                this.particles.add(this.createParticle(currentTimeMillis));
            } while (i < capacity);
        }
        final Iterable<T> a = this.particles;
        final Collection<List<Float>> collection = new ArrayList<List<Float>>(CollectionsKt.collectionSizeOrDefault(a, 10));
        for (Particle particle : a) {
            collection.add(particle.toFloats());
        }
        this.vertexData = CollectionsKt.toFloatArray(CollectionsKt.flatten(collection));
    }

    public interface Particle {
        List<Float> toFloats();
    }
}
