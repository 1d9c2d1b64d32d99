/*
 * Keeps a millisecond clock for time-driven filters built on TextureMapFilter. Subclasses call
 * super.setUniforms first and then read elapsedTime to set their own uniforms. The one-argument
 * constructor supplies a pass-through vertex shader.
 */
package app.effects;

import app.gpufilter.TextureMapFilter;

import kotlin.jvm.internal.Intrinsics;

public abstract class TimedShader
        extends TextureMapFilter
{
    public long startTime;
    // a non-negative value freezes the elapsed time at that value
    public long pausedAt = -1;
    public long elapsedTime;
    public boolean paused;
    public boolean rotated = false;

    public TimedShader(final String fragmentShader) {
        this("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n", fragmentShader);
        Intrinsics.checkNotNullParameter(fragmentShader, "fragmentShader");
    }

    public TimedShader(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
        Intrinsics.checkNotNullParameter(vertexShader, "vertexShader");
        Intrinsics.checkNotNullParameter(fragmentShader, "fragmentShader");
        // Elapsed time counts from construction, not from the first draw.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void setUniforms() {
        // A pausedAt of 0 or more overrides both paused and the clock.
        long elapsed = pausedAt;
        if (elapsed < 0) {
            if (paused) {
                // keep the elapsed time constant while paused
                startTime = System.currentTimeMillis() - elapsedTime;
                return;
            }
            else {
                elapsed = System.currentTimeMillis() - startTime;
            }
        }
        elapsedTime = elapsed;
    }
}
