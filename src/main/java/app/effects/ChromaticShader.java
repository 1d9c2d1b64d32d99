/*
 * Gives the input frame a colour fringe by sampling red from a vertically offset coordinate while
 * green and blue stay in place. All the work happens in the fragment shader handed to TimedShader,
 * which adds its default pass-through vertex shader.
 */
package app.effects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChromaticShader extends TimedShader {
    static {
        new Companion(null);
    }

    public ChromaticShader() {
        // The red offset is 5.5 × (1 − lum) / 1000, where lum = 5 × (1.7·L³)^12 for luminance L.
        // Dark and mid tones (L up to about 0.5) give lum ≈ 0 and an offset of 0.0055. Near L ≈
        // 0.8, lum reaches 1 and the offset falls to 0, and brighter pixels turn it negative.
        super("\nprecision highp float;\n\nvarying highp vec2 vTextureCoord;\nuniform lowp sampler2D sTexture;\n\nfloat random(vec2 c){\n    return fract(sin(dot(c.xy ,vec2(12.9898,78.233))) * 43758.5453);\n}\n\nconst vec4 lumConst = vec4(0.2126, 0.7152, 0.0722, 0.0);\nconst float strength = 5.5;\n\nvoid main() {\n    vec4 textureColor = texture2D(sTexture, vTextureCoord);\n    float luminance = dot(textureColor, lumConst);\n    luminance = luminance * luminance * luminance * 1.7;\n    luminance *= luminance * luminance;\n    luminance *= luminance;\n    luminance *= luminance;\n    luminance = luminance * 5.0;\n    float rgbDiff = (strength * (1.0 - luminance)) / 1000.0;\n    float r = texture2D(sTexture, vec2(vTextureCoord.x, vTextureCoord.y + rgbDiff)).r;\n    float g = texture2D(sTexture, vec2(vTextureCoord.x, vTextureCoord.y)).g;\n    float b = texture2D(sTexture, vec2(vTextureCoord.x, vTextureCoord.y)).b;\n    vec4 color = vec4(r, g, b, 1.0);\n    gl_FragColor = color;\n}\n        ");
    }

    public static final class Companion {

        public Companion() {}
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
