/*
 * Wraps one OpenGL ES 2 program built from a vertex and a fragment shader, and draws a texture
 * through it as a full quad. init compiles and links the program once. draw then binds it, calls
 * the setUniforms hook, drains queued tasks, binds the interleaved vertex buffer and the texture
 * on unit 0, calls onPreDrawArrays, draws, and unbinds. getHandle caches attribute and uniform
 * locations by name, and destroy deletes the program and clears that cache so init can build it
 * again. All GL calls need a current context on the calling thread.
 */
package app.filter;

import android.graphics.PointF;
import android.opengl.GLES20;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import timber.log.Timber;
import app.export2.GlUtils;

import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import video.gl.DrawContext;

public class GlFilter {
    /**
     * Passes the position through unchanged and forwards the xy texture coordinate; subclasses
     * that give only a fragment shader reuse it.
     */
    protected static final String VERTEX_SHADER =
            "attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n";

    /**
     * Copies each texel unchanged, so a plain GlFilter draws the texture as-is.
     */
    protected static final String FRAGMENT_SHADER =
            "precision mediump float;\nvarying highp vec2 vTextureCoord;\nuniform lowp sampler2D sTexture;\nvoid main() {\ngl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n";

    /**
     * 0 means no linked program; createProgram sets it and destroy resets it.
     */
    public int programHandle;
    public boolean isInitialized;
    public int outputWidth;
    public int outputHeight;
    public final String vertexShader;
    public final String fragmentShader;
    /**
     * Filled lazily by getHandle with both attribute and uniform locations, valid only for the
     * current programHandle.
     */
    public final Map<String, Integer> uniformLocations;
    /**
     * Tasks run on the next draw, after setUniforms, in FIFO order.
     */
    public Queue<Function0<Unit>> pendingQueue;

    public GlFilter() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        uniformLocations = new LinkedHashMap<>();
        pendingQueue = new LinkedList<>();
    }

    /**
     * The defaults form: bit 1 of mask takes the default vertex shader, bit 2 the default fragment
     * shader.
     */
    public GlFilter(String vertexShader, String fragmentShader, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given vertex shader but uses the default fragment shader; mask
        // 3 uses both defaults.
        this((mask & 1) != 0 ? VERTEX_SHADER : vertexShader, (mask & 2) != 0 ? FRAGMENT_SHADER : fragmentShader);
    }

    /**
     * Holds the queue's monitor while draining. LinkedList is not thread-safe, so producers on
     * other threads must lock the same object. A task that enqueues another runs it in this same
     * loop.
     */
    public final void runPendingOnDraw() {
        synchronized (pendingQueue) {
            while (!pendingQueue.isEmpty()) {
                pendingQueue.remove().invoke();
            }
        }
    }

    /**
     * Does nothing once a program is linked; after a failed link isInitialized stays false, so a
     * later call tries again.
     */
    public final void init() {
        if (isInitialized) {
            return;
        }
        createProgram();
    }

    public void createProgram() {
        String vertexShader = this.vertexShader;
        String fragmentShader = this.fragmentShader;
        int vertexShaderId = GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragmentShaderId = GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            Timber.e("Failed to create program");
            program = 0;
        } else {
            GLES20.glAttachShader(program, vertexShaderId);
            GLES20.glAttachShader(program, fragmentShaderId);
            GLES20.glLinkProgram(program);
            int[] linkStatus = {1};
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            Timber.d("Result of linking program " + program + " \n "
                    + GLES20.glGetProgramInfoLog(program));
            // Shaders deleted after a successful link stay alive while attached, so the program
            // remains usable.
            if (linkStatus[0] != 0) {
                GLES20.glDeleteShader(vertexShaderId);
                GLES20.glDeleteShader(fragmentShaderId);
            } else {
                Timber.e("Failed to link program");
                GLES20.glDeleteShader(vertexShaderId);
                GLES20.glDeleteShader(fragmentShaderId);
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // On any failure the handle is 0 and isInitialized stays false, which makes draw return
        // early.
        programHandle = program;
        if (program == 0) {
            return;
        }
        isInitialized = true;
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void draw(int textureId, int vertexBufferId, DrawContext drawContext) {
        GLES20.glUseProgram(programHandle);

        if (!isInitialized) {
            return;
        }

        // Queued tasks run after setUniforms, so a task can override a uniform that setUniforms
        // just set.
        setUniforms();
        runPendingOnDraw();

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
        // Each vertex is 16 bytes: two position floats at offset 0, then two texture floats at
        // offset 8.
        GLES20.glVertexAttribPointer(getHandle("aPosition"), 2, GLES20.GL_FLOAT, false, 16, 0);
        GLES20.glEnableVertexAttribArray(getHandle("aPosition"));
        GLES20.glVertexAttribPointer(getHandle("aTextureCoord"), 2, GLES20.GL_FLOAT, false, 16, 8);
        GLES20.glEnableVertexAttribArray(getHandle("aTextureCoord"));

        // 텍스처
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Points the sampler at unit 0, matching glActiveTexture above.
        GLES20.glUniform1i(getHandle("sTexture"), 0);

        onPreDrawArrays();
        // Four vertices in a strip make one quad of two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // 바인드 해제
        GLES20.glDisableVertexAttribArray(getHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getHandle("aTextureCoord"));
        // Clears the texture and buffer bindings so later GL code does not inherit them.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Hook run by draw with this program in use; subclasses set their uniforms here.
     */
    public void setUniforms() {}

    /**
     * drawArrays 함수 이전에 호출하면 좋습니다.
     */
    public void onPreDrawArrays() {}

    /**
     * 셰이더에서 정의된 float 변수에 값을 할당합니다.
     */
    public final void setFloat(String name, float value) {
        GLES20.glUniform1f(getHandle(name), value);
    }

    /**
     * 셰이더에서 정의된 정수 변수에 값을 할당합니다.
     */
    public void setInteger(String name, int value) {
        GLES20.glUniform1i(getHandle(name), value);
    }

    public final void setFloatVec3(String name, float[] value) {
        // Sends one vec3, so value needs at least three floats.
        GLES20.glUniform3fv(getHandle(name), 1, FloatBuffer.wrap(value));
    }

    public final void setPoint(String name, PointF point) {
        float[] vec2 = {point.x, point.y};
        GLES20.glUniform2fv(getHandle(name), 1, vec2, 0);
    }

    /**
     * Tries an attribute first, then a uniform, and caches whichever it finds. A name absent from
     * the linked program throws; GLSL compilers may drop a uniform that is declared but never
     * used.
     */
    public final int getHandle(String name) {
        Integer location = uniformLocations.get(name);
        if (location == null) {
            int attribLocation = GLES20.glGetAttribLocation(programHandle, name);
            if (attribLocation != -1) {
                location = attribLocation;
            } else {
                int uniformLocation = GLES20.glGetUniformLocation(programHandle, name);
                if (uniformLocation == -1) {
                    throw new IllegalStateException("Could not get attribute or uniform for " + name);
                }
                location = uniformLocation;
            }
            uniformLocations.put(name, location);
        }
        return location;
    }

    /**
     * Drops queued tasks without running them.
     */
    public void destroy() {
        isInitialized = false;
        pendingQueue.clear();
        GLES20.glDeleteProgram(programHandle);
        programHandle = 0;
        uniformLocations.clear();
    }
}
