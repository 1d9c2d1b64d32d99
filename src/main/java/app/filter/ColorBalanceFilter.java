/*
 * Shifts colour separately in dark, middle and light tones on the GPU. For each texel the shader
 * takes lightness as the mean of the largest and smallest channel. It weights each of the three
 * shift vectors by a soft tonal mask of that lightness, adds them to the colour and clamps to
 * 0..1. When preserveLuminosity is set, it converts the shifted colour to hue, saturation and
 * lightness, puts back the original lightness and converts back to RGB. setUniforms copies the
 * three arrays and the flag into the shader's uniforms.
 */
package app.filter;

/**
 * Shifts the red, green and blue of the shadows, midtones and highlights; preserveLuminosity keeps the lightness.
 */
public class ColorBalanceFilter extends GlFilter {
    /**
     * Each shift array is read by setFloatVec3 as three floats, red, green then blue; the shader
     * scales it by at most 0.7 before adding it.
     */
    public float[] shadows = {0.0f, 0.0f, 0.0f};
    public float[] midtones = {0.0f, 0.0f, 0.0f};
    public float[] highlights = {0.0f, 0.0f, 0.0f};
    /**
     * When true, only hue and saturation of the shifted colour are kept, so a shift that makes a
     * grey pixel no more colourful leaves it at its old lightness.
     */
    public boolean preserveLuminosity = true;

    public ColorBalanceFilter() {
        // The masks use a = 0.25 and b = 0.333. The shadow weight is full at lightness 0.208 or
        // less and zero from 0.458. The highlight weight is zero up to 0.542 and full from 0.792.
        // The midtone weight is the product of a ramp rising from 0.208 to 0.458 and one falling
        // from 0.542 to 0.792. Every weight is then scaled by 0.7. At l = 0.5 only the midtone
        // weight, 0.7, applies, so a midtonesShift of (0.1, 0, 0) adds 0.07 red. In RGBToHSL,
        // delta 0 gives hue and saturation 0, and HSLToRGB then returns plain grey.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp vec3 shadowsShift;\n" +
                "uniform lowp vec3 midtonesShift;\n" +
                "uniform lowp vec3 highlightsShift;\n" +
                "uniform int preserveLuminosity;\n" +
                "lowp vec3 RGBToHSL(lowp vec3 color) {\n" +
                "lowp vec3 hsl;\n" +
                "lowp float fmin = min(min(color.r, color.g), color.b);\n" +
                "lowp float fmax = max(max(color.r, color.g), color.b);\n" +
                "lowp float delta = fmax - fmin;\n" +
                "hsl.z = (fmax + fmin) / 2.0;\n" +
                "if (delta == 0.0) { hsl.x = 0.0; hsl.y = 0.0; } else {\n" +
                "if (hsl.z < 0.5) hsl.y = delta / (fmax + fmin); else hsl.y = delta / (2.0 - fmax - fmin);\n" +
                "lowp float deltaR = (((fmax - color.r) / 6.0) + (delta / 2.0)) / delta;\n" +
                "lowp float deltaG = (((fmax - color.g) / 6.0) + (delta / 2.0)) / delta;\n" +
                "lowp float deltaB = (((fmax - color.b) / 6.0) + (delta / 2.0)) / delta;\n" +
                "if (color.r == fmax) hsl.x = deltaB - deltaG; else if (color.g == fmax) hsl.x = (1.0 / 3.0) + deltaR - deltaB; else hsl.x = (2.0 / 3.0) + deltaG - deltaR;\n" +
                "if (hsl.x < 0.0) hsl.x += 1.0; else if (hsl.x > 1.0) hsl.x -= 1.0;\n" +
                "}\n" +
                "return hsl;\n" +
                "}\n" +
                "lowp float HueToRGB(lowp float f1, lowp float f2, lowp float hue) {\n" +
                "if (hue < 0.0) hue += 1.0; else if (hue > 1.0) hue -= 1.0;\n" +
                "lowp float res;\n" +
                "if ((6.0 * hue) < 1.0) res = f1 + (f2 - f1) * 6.0 * hue; else if ((2.0 * hue) < 1.0) res = f2; else if ((3.0 * hue) < 2.0) res = f1 + (f2 - f1) * ((2.0 / 3.0) - hue) * 6.0; else res = f1;\n" +
                "return res;\n" +
                "}\n" +
                "lowp vec3 HSLToRGB(lowp vec3 hsl) {\n" +
                "if (hsl.y == 0.0) return vec3(hsl.z);\n" +
                "lowp float f2 = hsl.z < 0.5 ? hsl.z * (1.0 + hsl.y) : (hsl.z + hsl.y) - (hsl.y * hsl.z);\n" +
                "lowp float f1 = 2.0 * hsl.z - f2;\n" +
                "return vec3(HueToRGB(f1, f2, hsl.x + (1.0 / 3.0)), HueToRGB(f1, f2, hsl.x), HueToRGB(f1, f2, hsl.x - (1.0 / 3.0)));\n" +
                "}\n" +
                "lowp float RGBToL(lowp vec3 color) {\n" +
                "return (max(max(color.r, color.g), color.b) + min(min(color.r, color.g), color.b)) / 2.0;\n" +
                "}\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "lowp float l = RGBToL(c.rgb);\n" +
                "lowp float a = 0.25;\n" +
                "lowp float b = 0.333;\n" +
                "lowp float scale = 0.7;\n" +
                "lowp vec3 shadows = shadowsShift * (clamp((l - b) / -a + 0.5, 0.0, 1.0) * scale);\n" +
                "lowp vec3 midtones = midtonesShift * (clamp((l - b) / a + 0.5, 0.0, 1.0) * clamp((l + b - 1.0) / -a + 0.5, 0.0, 1.0) * scale);\n" +
                "lowp vec3 highlights = highlightsShift * (clamp((l + b - 1.0) / a + 0.5, 0.0, 1.0) * scale);\n" +
                "mediump vec3 newColor = clamp(c.rgb + shadows + midtones + highlights, 0.0, 1.0);\n" +
                "if (preserveLuminosity != 0) {\n" +
                "lowp vec3 newHSL = RGBToHSL(newColor);\n" +
                "lowp float oldLum = RGBToL(c.rgb);\n" +
                "c.rgb = HSLToRGB(vec3(newHSL.x, newHSL.y, oldLum));\n" +
                "gl_FragColor = c;\n" +
                "} else {\n" +
                "gl_FragColor = vec4(newColor.rgb, c.w);\n" +
                "}\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        // The uniform names here must match the shader text above; a mismatched name leaves that
        // shift at the shader's default.
        setFloatVec3("shadowsShift", shadows);
        setFloatVec3("midtonesShift", midtones);
        setFloatVec3("highlightsShift", highlights);
        // The shader declares preserveLuminosity as an int, so the boolean goes over as 1 or 0 and
        // is tested against 0 there.
        setInteger("preserveLuminosity", preserveLuminosity ? 1 : 0);
    }
}
