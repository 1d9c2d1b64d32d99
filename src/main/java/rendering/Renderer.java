package rendering;

import android.opengl.GLSurfaceView;

import app.effects.ParticleShader;
import app.filter.GlFilter;

/**
 * What FilterView draws with: a GL renderer whose picture passes through one filter, with an
 * optional particle overlay on top, over a background colour.
 */
public interface Renderer extends GLSurfaceView.Renderer {
    void setFilter(GlFilter filter);

    void setParticleShader(ParticleShader shader);

    /** The clear colour, each part 0..1. */
    void setColor(float red, float green, float blue);

    /** Frees the GL objects; called when the view lets the renderer go. */
    void release();
}
