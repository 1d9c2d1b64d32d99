/*
 * Edge filter whose 3x3 convolution kernel scales with a line size clamped to [0, 4], starting at
 * 1.
 */
package app.filter;

public final class EdgeDetectionFilter extends ConvolutionFilter {
    public final void setLineSize(float size) {
        float lineSize = size;
        if (lineSize < 0.0F) {
            lineSize = 0.0F;
        } else if (lineSize > 4.0F) {
            lineSize = 4.0F;
        }

        // Size 1 gives rows (-2,-1,0), (-1,1,1), (0,1,2). Size 5 is clamped to 4 and gives
        // (-8,-4,0), (-4,1,4), (0,4,8). The centre weight stays 1.
        convolutionMatrix = new float[] {
                -2.0F * lineSize, -lineSize, 0.0F,
                -lineSize, 1.0F, lineSize,
                0.0F, lineSize, lineSize * 2.0F
        };
    }

    public EdgeDetectionFilter() {
        setLineSize(1.0F);
    }
}
