/*
 * Fragment pass that writes each pixel's weighted sum of red, green and blue into all three colour
 * channels and keeps its alpha; pure red gives 0.2125.
 */
package filter;

import app.filter.GlFilter;

/**
 * Replaces the colour with its luminance.
 */
public class LuminanceFilter extends GlFilter {
    public LuminanceFilter() {
        super(VERTEX_SHADER, "precision highp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main() {\n" +
            "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "float luminance = dot(c.rgb, W);\n" +
            "gl_FragColor = vec4(vec3(luminance), c.a);\n" +
            "}\n");
    }
}
