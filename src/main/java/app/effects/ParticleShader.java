/*
 * Layers particles over an image: draw renders the frame through the GlFilter renderer first and
 * then calls the subclass's drawFrame, so particles land on top. createProgram builds this
 * shader's program before initialising the renderer.
 */
package app.effects;

import app.filter.GlFilter;

import video.gl.DrawContext;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParticleShader
        extends TimedShader
{
    public final GlFilter renderer;

    public ParticleShader(final String vertexShader, final String fragmentShader) {
        super(vertexShader, fragmentShader);
        Intrinsics.checkNotNullParameter(vertexShader, "vertexShader");
        Intrinsics.checkNotNullParameter(fragmentShader, "fragmentShader");
        renderer = new GlFilter(null, null, 3, null);
    }

    public abstract void drawFrame();

    @Override
    public void draw(final int width, final int height, final DrawContext drawContext) {
        renderer.draw(width, height, drawContext);
        drawFrame();
    }

    @Override
    public void createProgram() {
        super.createProgram();
        renderer.init();
    }
}
