/*
 * A paint layer that masks the content under it with a Vec4UniformTarget shader, set up with
 * opaque black color and DST_IN blending like the pulse layer; it has no animation.
 */
package animation2;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.Paint;

import app.render.ModelRegistry;
import app.shader2.Vec4UniformTarget;

public class SweepDrawable extends ModelRegistry.PaintLayer {

    private final Vec4UniformTarget shader;
    private int count = 0;

    public SweepDrawable(Context context) {
        super(new Paint());

        shader = new Vec4UniformTarget(context);
        shader.setArgbColor(0xFF000000);

        paint.setShader(shader);
        paint.setBlendMode(BlendMode.DST_IN);
    }
}
