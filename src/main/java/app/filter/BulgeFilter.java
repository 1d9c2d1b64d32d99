/*
 * Bulges or pinches the image around a centre point in 0..1 texture space, using the shared vertex
 * shader and a fragment shader driven by the three public fields.
 */
package app.filter;

import android.graphics.PointF;

public final class BulgeFilter extends GlFilter {
    public PointF center = new PointF(0.5F, 0.5F);

    public float radius = 0.25F;

    /**
     * Choose a value between -1 to 1. Values between 0 and 1 increases the bulge.
     * Values between -1 and 0 scales the pinch to make it like inflate.
     */
    public float scale = 0.5F;

    public BulgeFilter() {
        // Inside the radius, the offset from centre is multiplied by percent squared, where
        // percent = 1 - ((radius - dist) / radius) * scale. With radius 0.25 and scale 0.5, the
        // centre gets 0.25, dist 0.125 gets 0.5625 and dist 0.25 gets 1, so the edge joins the
        // untouched area.
        super(VERTEX_SHADER,
                "precision mediump float; \nvarying highp vec2 vTextureCoord; \nuniform lowp sampler2D sTexture; \nuniform highp vec2 center; \nuniform highp float radius; \nuniform highp float scale; \nvoid main() { \nhighp vec2 textureCoordinateToUse = vTextureCoord; \nhighp float dist = distance(center, vTextureCoord); \ntextureCoordinateToUse -= center; \nif (dist < radius) { \nhighp float percent = 1.0 - ((radius - dist) / radius) * scale; \npercent = percent * percent; \ntextureCoordinateToUse = textureCoordinateToUse * percent; \n} \ntextureCoordinateToUse += center; \ngl_FragColor = texture2D(sTexture, textureCoordinateToUse); \n}");
    }

    @Override
    public void setUniforms() {
        // draw calls this on every frame, so edits to the public fields show on the next draw.
        setPoint("center", center);
        setFloat("radius", radius);
        setFloat("scale", scale);
    }
}
