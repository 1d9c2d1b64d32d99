package app.gpufilter;

import app.filter.GlFilter;

/**
 * Base of the preset looks and the timed shaders: a GL filter built from its own shader pair.
 * Preset looks grade the colour in GRADE_FRAGMENT_SHADER with their own constants.
 */
public class TextureMapFilter extends GlFilter {
    /** Shared grade: contrast, saturation and lift around mid grey, a tint, and a vignette. */
    public static String gradeShader(String contrast, String saturation, String lift, String tint, String vignette) {
        return "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "const mediump vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "vec3 rgb = (c.rgb - vec3(0.5)) * " + contrast + " + vec3(0.5) + vec3(" + lift + ");\n" +
                "float l = dot(rgb, W);\n" +
                "rgb = mix(vec3(l), rgb, " + saturation + ");\n" +
                "rgb = rgb * vec3(" + tint + ");\n" +
                "float d = distance(vTextureCoord, vec2(0.5));\n" +
                "rgb = rgb * (1.0 - " + vignette + " * smoothstep(0.3, 0.75, d));\n" +
                "gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n" +
                "}\n";
    }

    public TextureMapFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
