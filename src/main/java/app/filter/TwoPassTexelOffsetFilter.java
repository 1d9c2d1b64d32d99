/*
 * Two-pass filter that sets per-pass texel offsets: pass 0 gets only a horizontal offset,
 * scale/width, and pass 1 gets only a vertical offset, scale/height. The offsets are recomputed
 * after the program is created and after every resize. Both scales default to 1 and can be
 * overridden.
 */
package app.filter;

public class TwoPassTexelOffsetFilter extends TwoStageFilter {
    public float getFirstPassScale() {
        return 1.0f;
    }

    public float getSecondPassScale() {
        return 1.0f;
    }

    public TwoPassTexelOffsetFilter(String firstVertexShader, String firstFragmentShader,
            String secondVertexShader, String secondFragmentShader) {
        super(firstVertexShader, firstFragmentShader, secondVertexShader, secondFragmentShader);
    }

    @Override
    public void createProgram() {
        super.createProgram();
        updateTexelOffsets();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        updateTexelOffsets();
    }

    public final void updateTexelOffsets() {
        final float firstScale = getFirstPassScale();
        // Requires at least two flattened passes, as the two shader pairs of TwoStageFilter
        // supply.
        final GlFilter firstPass = passes.get(0);
        // The scale is captured now, but outputWidth is read when the queued task runs. For
        // example, scale 1 and width 720 give about 0.00139.
        firstPass.pendingQueue.add(() -> {
            firstPass.setFloat("texelWidthOffset", firstScale / outputWidth);
            firstPass.setFloat("texelHeightOffset", 0.0f);
            return kotlin.Unit.INSTANCE;
        });
        final float secondScale = getSecondPassScale();
        final GlFilter secondPass = passes.get(1);
        secondPass.pendingQueue.add(() -> {
            secondPass.setFloat("texelWidthOffset", 0.0f);
            secondPass.setFloat("texelHeightOffset", secondScale / outputHeight);
            return kotlin.Unit.INSTANCE;
        });
    }
}
