/*
 * Applies an animated tape-style look in the fragment shader. It curves the coordinates, wobbles
 * rows horizontally, and shifts the picture vertically over time. It then adds stripes and noise
 * sampled from the input texture, a vignette and scanline brightness, and finally converts the
 * result to grey with random grain.
 */
package app.effects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VhsShader extends TimedShader {
    static {
        new VhsCompanion(null);
    }

    public VhsShader() {
        // isRotated swaps uv only after the video is sampled, so rotation moves the vignette,
        // stripes, noise and scanlines but not the picture itself.
        super("\nprecision highp float;\nuniform lowp sampler2D sTexture;\nvarying highp vec2 vTextureCoord;\nuniform float time;\nuniform int isRotated;\n\nfloat noise(vec2 p)\n{\n    float s =texture2D(sTexture,vec2(1.,2.*cos(time))*time*8. + p*1.).x;\n    return s * s;\n}\n\nfloat onOff(float a, float b, float c)\n{\n    return step(c, sin(time + a*cos(time*b)));\n}\n\nfloat ramp(float y, float start, float end)\n{\n    float inside = step(start,y) - step(end,y);\n    float fact = (y-start)/(end-start)*inside;\n    return (1.0-fact) * inside;\n}\n\nfloat stripes(vec2 uv)\n{\n    float noi = noise(uv*vec2(0.5,1.0) + vec2(1.0,3.0));\n    return ramp(mod(uv.y*4.0 + time/2.0+sin(time + sin(time*0.63)),1.0),0.5,0.6)*noi;\n}\n\nvec3 getVideo(vec2 uv)\n{\n    vec2 look = uv;\n    float window = 1./(1.+20.*(look.y-mod(time/4.,1.))*(look.y-mod(time/4.,1.)));\n    look.x = look.x + sin(look.y*10. + time)/160.*onOff(4.,4.,.3)*(1.+cos(time*80.))*window;\n    float vShift = 0.125*onOff(2.,3.,.9)*(sin(time)*sin(time*20.) + (0.5 + 0.1*sin(time*200.)*cos(time)));\n    look.y = mod(look.y + vShift, 1.);\n    vec4 color = texture2D(sTexture,look);\n    vec3 video = vec3(color.r, color.g, color.b);\n    return video;\n}\n\nvec2 screenDistort(vec2 uv)\n{\n    uv -= vec2(.5,.5);\n    uv = uv*1.2*(1./1.2+2.*uv.x*uv.x*uv.y*uv.y);\n    uv += vec2(.5,.5);\n    return uv;\n}\n\nvec4 mainImage()\n{\n    vec2 uv = screenDistort(vTextureCoord);\n    vec3 video = getVideo(uv);\n    if(isRotated == 1)\n        uv = vec2(uv.y, uv.x);\n    float vigAmt = 3.+.3*sin(time + 5.*cos(time*5.));\n    float vignette = (1.-vigAmt*(uv.y-.5)*(uv.y-.5))*(1.-vigAmt*(uv.x-.5)*(uv.x-.5));\n\n    video += stripes(uv);\n    video += noise(uv*2.)/2.;\n    video *= vignette;\n    video *= (12.+mod(uv.y*30.+time,1.))/13.;\n\n    return vec4(video,1.0);\n}\n\nconst highp vec3 W = vec3(0.1325, 0.484, 0.0771);\n\nfloat rand(vec2 co){\n    return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453 / time);\n}\n\nconst float noiseAmount = 0.2;\n\nvoid main()\n{\n    vec4 image = mainImage();\n    float noise = rand(vTextureCoord) * noiseAmount;\n    float luminance = dot(image.rgb, W);\n    image.xyz = vec3(luminance);\n    image.r += noise;\n    image.g += noise;\n    image.b += noise;\n    gl_FragColor = image;\n}\n        ");
    }

    @Override
    public void setUniforms() {
        super.setUniforms();
        if (!this.paused) {
            // time = elapsedTime / 2000 + 0.45, giving 5.45 after 10 s. With non-negative
            // elapsedTime it is at least 0.45, so rand's division by time never divides by zero.
            this.setFloat("time", this.elapsedTime / 2000.0f + 0.45f);
            // rotated comes from TimedShader and is only sent while not paused.
            this.setInteger("isRotated", this.rotated ? 1 : 0);
        }
    }

    public static final class VhsCompanion {
        public VhsCompanion(DefaultConstructorMarker defaultConstructorMarker) {}

        public VhsCompanion() {}
    }
}
