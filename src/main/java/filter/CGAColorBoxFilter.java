/*
 * GPU filter that pixelates the image into cells and maps each cell's colour to the nearest of
 * four fixed colours, black, white, cyan and magenta, by distance over all four RGBA channels.
 */
package filter;

import app.filter.GlFilter;

/**
 * Reduces the image to the four-colour CGA palette (black, white, cyan, magenta) in 320x200 blocks.
 */
public class CGAColorBoxFilter extends GlFilter {
    public CGAColorBoxFilter() {
        // sampleDivisor snaps x to multiples of 1/200 and y to multiples of 1/320, so every pixel
        // in a cell samples the cell's corner: x 0.0123 leaves mod 0.0023 and samples 0.01. Ties
        // go to black, then white, then cyan, and the output alpha is always 1.
        super(VERTEX_SHADER, "precision highp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "highp vec2 sampleDivisor = vec2(1.0 / 200.0, 1.0 / 320.0);\n" +
            "highp vec2 samplePos = vTextureCoord - mod(vTextureCoord, sampleDivisor);\n" +
            "highp vec4 color = texture2D(sTexture, samplePos);\n" +
            "mediump vec4 colorCyan = vec4(85.0 / 255.0, 1.0, 1.0, 1.0);\n" +
            "mediump vec4 colorMagenta = vec4(1.0, 85.0 / 255.0, 1.0, 1.0);\n" +
            "mediump vec4 colorWhite = vec4(1.0, 1.0, 1.0, 1.0);\n" +
            "mediump vec4 colorBlack = vec4(0.0, 0.0, 0.0, 1.0);\n" +
            "mediump vec4 endColor;\n" +
            "highp float blackDistance = distance(color, colorBlack);\n" +
            "highp float whiteDistance = distance(color, colorWhite);\n" +
            "highp float magentaDistance = distance(color, colorMagenta);\n" +
            "highp float cyanDistance = distance(color, colorCyan);\n" +
            "mediump vec4 finalColor;\n" +
            "highp float colorDistance = min(magentaDistance, cyanDistance);\n" +
            "colorDistance = min(colorDistance, whiteDistance);\n" +
            "colorDistance = min(colorDistance, blackDistance);\n" +
            "if (colorDistance == blackDistance) { finalColor = colorBlack; }\n" +
            "else if (colorDistance == whiteDistance) { finalColor = colorWhite; }\n" +
            "else if (colorDistance == cyanDistance) { finalColor = colorCyan; }\n" +
            "else { finalColor = colorMagenta; }\n" +
            "gl_FragColor = finalColor;\n" +
            "}\n");
    }
}
