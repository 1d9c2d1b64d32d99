/*
 * Draws twinkling star sprites over the frame: ParticleShader renders the underlying image, then
 * drawFrame draws the pool's particles as textured points. The constructor decodes the star bitmap
 * and queues its texture upload. setUniforms feeds time and output width to the vertex shader,
 * which pulses each point's size with a sine offset by its z value. Each frame, particles past
 * their lifetime whose pulse is near its minimum are replaced in place and their slice of
 * vertexData rewritten. The whole array then goes into a fresh buffer that is deleted after
 * drawing.
 */
package app.effects;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;
import java.util.Objects;

public final class SparkleShader extends ParticleShader {
    public static final int ZERO_INDEX = 0;
    /**
     * Stays -1 until the queued upload below has run.
     */
    public int textureId = -1;
    /**
     * 36 particles, so vertexData holds 108 floats (x, y, z for each).
     */
    public final SparklePool pool = new SparklePool(36);

    static {
        new SparkleCompanion(null);
    }

    public SparkleShader(final Resources resources) {
        super("\nprecision highp float;\nattribute highp vec3 aPosition;\n\nuniform float elapsedTime;\nuniform float frameBufferWidth;\n\nvarying mediump vec4 pointColor;\n\nfloat rand(vec2 co){\n    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453);\n}\n\nvoid main() {\n    gl_Position = vec4(aPosition.x, aPosition.y, 0.0, 1.0);\n    gl_PointSize = frameBufferWidth / 300.0 + frameBufferWidth / 15.0 * abs(sin(elapsedTime + aPosition.z * 4.0)) * ((aPosition.z + 1.0) / 2.0);\n    float randomValue = abs(rand(aPosition.xy));\n    pointColor = vec4(0.95 + randomValue / 20.0, 0.95 + randomValue / 20.0, 0.8 + randomValue / 5.0, 1.0);\n}\n        ", "\nprecision mediump float;\nuniform lowp sampler2D sTexture;\n\nvarying mediump vec4 pointColor;\n\nvoid main()\n{\n       gl_FragColor = pointColor * texture2D(sTexture, vec2(gl_PointCoord.x, gl_PointCoord.y));\n}\n        ");
        Intrinsics.checkNotNullParameter(resources, "resources");
        // Only decoding happens here. The GL texture calls wait in pendingQueue and run during the
        // first drawFrame that reaches runPendingOnDraw.
        final Bitmap sparkleBitmap = BitmapFactory.decodeResource(resources, com.quadatro.app.R.drawable.sparkle_star);
        // the texture is uploaded on the GL thread before the next draw
        pendingQueue.add((Function0) () -> {
            Bitmap bitmap = sparkleBitmap;
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0F);
            GLES20.glTexParameterf(3553, 10241, 9729.0F);
            GLES20.glTexParameterf(3553, 10242, 33071.0F);
            GLES20.glTexParameterf(3553, 10243, 33071.0F);
            GLUtils.texImage2D(3553, 0, bitmap, 0);
            // Storing the id lets drawFrame bind the star texture from then on.
            textureId = textures[0];
            return Unit.INSTANCE;
        });
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        if (!this.paused) {
            // elapsedTime is in milliseconds, so the shader's sine phase starts at 0.5 and
            // advances 4 per second. shouldRespawn repeats elapsed / 250 + 0.5 and must stay in
            // step with this formula.
            this.setFloat("elapsedTime", (float) this.elapsedTime / 250 + 0.5f);
            // Point size scales with output width: at 1080 the minimum is 3.6, and the pulsing
            // part adds up to 72 × |sin| × (z + 1) / 2.
            this.setFloat("frameBufferWidth", this.outputWidth);
        }
    }

    @Override
    public void drawFrame() {
        GLES20.glUseProgram(this.programHandle);
        // The program is bound before this check, but nothing is drawn until the filter is
        // initialised.
        if (!this.isInitialized) {
            return;
        }
        this.setUniforms();
        // Running pending work after setUniforms performs the queued texture upload on the first
        // draw.
        this.runPendingOnDraw();
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        final SparklePool pool = this.pool;
        final float n = this.elapsedTime;
        Objects.requireNonNull(pool);
        final long currentTimeMillis = System.currentTimeMillis();
        final int capacity = pool.capacity;
        // Each slot is replaced in place, so positions in particles and vertexData stay aligned.
        // For slot 5, the new x, y, z go to vertexData[15..17].
        for (int i = 0; i < capacity; i++) {
            if (pool.shouldRespawn((ParticlePool.Particle) pool.particles.get(i), currentTimeMillis, n)) {
                ((List<ParticlePool.Particle>) pool.particles).set(i, pool.createParticle(currentTimeMillis));
                final ParticlePool.Particle particle = (ParticlePool.Particle) pool.particles.get(i);
                final List<Float> floats = particle.toFloats();
                final int offset = floats.size() * i;
                final int lastIndex = CollectionsKt.getLastIndex(floats);
                for (int j = 0; j <= lastIndex; j++) {
                    pool.vertexData[offset + j] = floats.get(j).floatValue();
                }
            }
        }
        final float[] vertexData = pool.vertexData;
        Intrinsics.checkNotNullParameter(vertexData, "data");
        final int[] array = new int[1];
        // A new buffer is created every frame, filled from the whole vertexData, and deleted once
        // the points are drawn.
        GLES20.glGenBuffers(1, array, 0);
        final int vbo = array[0];
        Intrinsics.checkNotNullParameter(vertexData, "<this>");
        // Four bytes per float in native order, so 108 floats need 432 bytes.
        final FloatBuffer buffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(vertexData);
        ((Buffer) buffer).position(0);
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        GLES20.glBindBuffer(34962, vbo);
        GLES20.glBufferData(34962, buffer.capacity() * 4, buffer, 35044);
        GLES20.glBindBuffer(34962, 0);
        final int boundVbo = array[0];
        GLES20.glBindBuffer(34962, boundVbo);
        // Three floats per vertex with a 12-byte stride, matching the x, y, z layout of toFloats.
        GLES20.glVertexAttribPointer(this.getHandle("aPosition"), 3, 5126, false, 12, 0);
        GLES20.glEnableVertexAttribArray(this.getHandle("aPosition"));
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.textureId);
        GLES20.glUniform1i(this.getHandle("sTexture"), 0);
        this.onPreDrawArrays();
        // One vertex per particle. The vertex shader sizes each one with gl_PointSize, and the
        // fragment shader textures it through gl_PointCoord.
        GLES20.glDrawArrays(0, 0, this.pool.capacity);
        GLES20.glDisableVertexAttribArray(this.getHandle("aPosition"));
        final int[] collection = { boundVbo };
        Intrinsics.checkNotNullParameter(collection, "<this>");
        final IntBuffer buffer2 = ByteBuffer.allocateDirect(4).order(ByteOrder.nativeOrder()).asIntBuffer();
        buffer2.put(collection);
        ((Buffer) buffer2).position(0);
        GLES20.glDeleteBuffers(1, buffer2);
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindBuffer(34962, 0);
    }

    public final class SparklePool extends ParticlePool {
        @Override
        public ParticlePool.Particle createParticle(long time) {
            float scale = 2;
            // x and y fall in [-0.85, 0.85), z in [0, 1), and lifetime in [800, 2200)
            // milliseconds.
            return new Sparkle(random.nextFloat() * 0.85F * scale - 0.85F, random.nextFloat() * 0.85F * scale - 0.85F, random.nextFloat(), random.nextInt(800, 2200), time);
        }

        // a sparkle is replaced once it has outlived its lifetime and is nearly invisible
        public boolean shouldRespawn(ParticlePool.Particle particle, long now, float elapsed) {
            Sparkle sparkle = (Sparkle) particle;
            Intrinsics.checkNotNullParameter(sparkle, "<this>");
            // Example: with lifetime 1500, at 1600 ms after birth, elapsed 10000 and z 0.5, the
            // sine argument is 40.5 + 2 = 42.5 and |sin| ≈ 0.996. The sparkle is therefore kept
            // until the sine passes near zero, when its point is at minimum size.
            if (now - sparkle.birthTime > sparkle.lifetime) {
                float phase = sparkle.z * 4;
                SparkleShader shader = SparkleShader.this;
                Objects.requireNonNull(shader);
                if (Math.abs((float) Math.sin(elapsed / 250 + 0.5F + phase)) < 0.1F) {
                    return true;
                }
            }
            return false;
        }

        public SparklePool(int capacity) {
            super(capacity);
        }

        /**
         * z serves as both phase offset and size weight in the vertex shader; birthTime and
         * lifetime are in milliseconds.
         */
        public final class Sparkle implements ParticlePool.Particle {
            public final float x;
            public final float y;
            public final float z;
            public final int lifetime;
            public final long birthTime;

            @Override
            public List<Float> toFloats() {
                return CollectionsKt.listOf(new Float[]{x, y, z});
            }

            public Sparkle(float x, float y, float z, int lifetime, long birthTime) {
                this.x = x;
                this.y = y;
                this.z = z;
                this.lifetime = lifetime;
                this.birthTime = birthTime;
            }
        }
    }

    public static final class SparkleCompanion {
        public SparkleCompanion(DefaultConstructorMarker defaultConstructorMarker) {}

        public SparkleCompanion() {}
    }
}
