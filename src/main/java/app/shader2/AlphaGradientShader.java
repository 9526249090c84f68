/*
 * Runtime shader built from inline source: every output channel is the cube of the pixel's y
 * coordinate, times 0.25, times the uAlpha uniform.
 */
package app.shader2;

import android.graphics.RuntimeShader;

public class AlphaGradientShader extends RuntimeShader {

    public AlphaGradientShader() {
        super(
                "uniform float uAlpha;\n" +
                        "half4 main(float2 fragCoord) {\n" +
                        "    return half4(1.) * pow(fragCoord.y, 3.) * 0.25 * uAlpha;\n" +
                        "}\n");
    }

    public void setAlpha(float alpha) {
        AlphaGradientUniformFloat.setUniform(this, "uAlpha", alpha);
    }
}
