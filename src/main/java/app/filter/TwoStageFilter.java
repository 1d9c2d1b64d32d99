/*
 * Builds a FilterGroup of exactly two GlFilters, each from its own vertex and fragment shader
 * source, drawn in the order given.
 */
package app.filter;

public class TwoStageFilter extends FilterGroup {
    public TwoStageFilter(String firstVertexShader, String firstFragmentShader,
            String secondVertexShader, String secondFragmentShader) {
        super(
            new GlFilter(firstVertexShader, firstFragmentShader),
            new GlFilter(secondVertexShader, secondFragmentShader)
        );
    }
}
