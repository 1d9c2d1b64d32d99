package filter;

import app.filter.ConvolutionFilter;

/**
 * Edge enhancement with the Laplacian kernel: each pixel minus its four neighbours.
 */
public class LaplacianFilter extends ConvolutionFilter {
    public LaplacianFilter() {
        convolutionMatrix = new float[] {
                0.0f, -1.0f, 0.0f,
                -1.0f, 4.0f, -1.0f,
                0.0f, -1.0f, 0.0f
        };
    }
}
