/*
 * Chains several GL filters into one filter that renders them in sequence. The constructor
 * flattens nested groups into passes. createProgram initialises each pass and pairs every pass
 * except the last with its own offscreen DrawContext, forming stages. draw then feeds each stage's
 * texture into the next, and the last stage renders into the caller's target. Stages are filled
 * only in createProgram, so draw has nothing to render before it. onOutputSizeChanged resizes the
 * offscreen targets. destroy releases the stages, both vertex buffers and the filters.
 */
package app.filter;

import android.opengl.GLES20;

import glutil.GlConstants;
import glutil.GlUtil;
import rotation.Rotation;
import java.util.ArrayList;
import java.util.List;
import video.gl.DrawContext;

public class FilterGroup extends GlFilter {
    public static final Companion Companion = new Companion(null);
    /**
     * GL buffer ids, both created in createProgram and deleted together in destroy.
     */
    public int defaultVertexBuffer;
    public int vertexBuffer;
    public final List<GlFilter> filters;
    /**
     * Leaf filters in drawing order, with no FilterGroup among them.
     */
    public List<GlFilter> passes;
    /**
     * One entry per pass: the filter and its offscreen target, which is null for the last pass.
     */
    public final List<kotlin.Pair<GlFilter, DrawContext>> stages;

    public FilterGroup(List<GlFilter> filters) {
        super();
        this.filters = filters;
        passes = new ArrayList<>();
        stages = new ArrayList<>();
        if (!filters.isEmpty()) {
            flatten();
        }
    }

    public final List<GlFilter> getFilters() {
        return filters;
    }

    /**
     * Copies the varargs array into a mutable list.
     */
    public FilterGroup(GlFilter... filters) {
        this(kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.ArraysKt.asList(filters)));
    }

    /**
     * Rebuilds passes recursively. For example, [A, Group(B, C), D] yields [A, B, C, D].
     */
    public final void flatten() {
        this.passes.clear();
        for (GlFilter filter : filters) {
            if (filter instanceof FilterGroup) {
                FilterGroup other = (FilterGroup) filter;
                other.flatten();
                List<GlFilter> otherPasses = other.passes;
                if (!otherPasses.isEmpty()) {
                    this.passes.addAll(otherPasses);
                }
            } else {
                this.passes.add(filter);
            }
        }

    }

    @Override
    public void draw(int readTexId, int vertexBufferId, DrawContext drawContext) {
        if (!isInitialized) {
            return;
        }

        if (passes.isEmpty()) {
            return;
        }

        // This group draws the passes of nested groups directly and never calls a nested group's
        // own draw, so their uniforms are set here.
        for (FilterGroup group : kotlin.collections.CollectionsKt.filterIsInstance(filters, FilterGroup.class)) {
            group.setUniforms();
        }

        setUniforms();

        int stageCount = stages.size();
        int i = 0;
        for (kotlin.Pair<GlFilter, DrawContext> stage : stages) {
            GlFilter filter = stage.getFirst();
            DrawContext context = stage.getSecond();
            // Intermediate stages render into their own cleared framebuffer. The last stage has no
            // context and draws into whatever target was bound after the previous stage.
            if (context != null) {
                context.bind();
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }

            // Only the last stage uses the caller's vertex buffer. Earlier stages use vertexBuffer
            // when the stage count is even and defaultVertexBuffer when it is odd. For example,
            // with 3 stages, stages 0 and 1 use defaultVertexBuffer.
            if (i == stageCount - 1) {
                filter.draw(readTexId, vertexBufferId, drawContext);
            } else {
                filter.draw(readTexId, stageCount % 2 == 0 ? vertexBuffer : defaultVertexBuffer, drawContext);
            }

            // The next stage reads the texture this stage rendered into
            readTexId = context == null ? 0 : context.texture;
            // Restores the caller's target, or the default framebuffer 0, so the final stage draws
            // there.
            if (drawContext == null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            } else {
                drawContext.bind();
            }
            i++;
        }
    }

    @Override
    public void createProgram() {
        super.createProgram();
        defaultVertexBuffer = GlUtil.createVertexBuffer(GlConstants.DEFAULT_QUAD);
        float[] textures = GlUtil.getTextureCoordinates(Rotation.NORMAL, false, true);
        // Interleaves the four vertex positions with texture coordinates as x, y, u, v, giving 16
        // floats.
        float[] common = new float[]{
            GlConstants.VERTICES[0], GlConstants.VERTICES[1], textures[0], textures[1],
            GlConstants.VERTICES[2], GlConstants.VERTICES[3], textures[2], textures[3],
            GlConstants.VERTICES[4], GlConstants.VERTICES[5], textures[4], textures[5],
            GlConstants.VERTICES[6], GlConstants.VERTICES[7], textures[6], textures[7],
        };
        vertexBuffer = GlUtil.createVertexBuffer(common);
        int i = 0;
        for (GlFilter filter : passes) {
            filter.init();
            // With 3 passes, indices 0 and 1 get a DrawContext and index 2 gets null.
            stages.add(new kotlin.Pair<>(filter, i < passes.size() - 1 ? new DrawContext() : null));
            i++;
        }
    }

    @Override
    public void destroy() {
        for (kotlin.Pair<GlFilter, DrawContext> stage : stages) {
            GlFilter filter = stage.getFirst();
            DrawContext context = stage.getSecond();
            filter.destroy();
            if (context != null) {
                context.release();
            }
        }
        stages.clear();
        GLES20.glDeleteBuffers(2, new int[]{vertexBuffer, defaultVertexBuffer}, 0);
        for (GlFilter filter : filters) {
            filter.destroy();
        }
        super.destroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
        for (GlFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        // Keeps intermediate textures the same size as the output.
        for (kotlin.Pair<GlFilter, DrawContext> stage : stages) {
            DrawContext context = stage.getSecond();
            if (context != null) {
                context.resize(width, height);
            }
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
