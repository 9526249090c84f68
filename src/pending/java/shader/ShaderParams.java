package shader;

import android.graphics.RuntimeShader;

import app.render.ModelRegistry;

/**
 * 着色器参数类，用于存储着色器相关的配置和数据。
 */
public class ShaderParams {
    private RuntimeShader shader;
    private int[] points;
    private int width;
    private int height;
    private float scaleX;
    private float scaleY;
    private float offsetX;
    private float offsetY;
    private ModelRegistry.Mode mode;

    /**
     * 获取X轴偏移量。
     *
     * @return X轴偏移量
     */
    public float getOffsetX() {
        return offsetX;
    }

    /**
     * 获取Y轴偏移量。
     *
     * @return Y轴偏移量
     */
    public float getOffsetY() {
        return offsetY;
    }

    /**
     * 获取宽度。
     *
     * @return 宽度值
     */
    public int getWidth() {
        return width;
    }

    /**
     * 获取高度。
     *
     * @return 高度值
     */
    public int getHeight() {
        return height;
    }

    /**
     * 获取Y轴缩放比例。
     *
     * @return Y轴缩放比例
     */
    public float getScaleY() {
        return scaleY;
    }

    /**
     * 获取X轴缩放比例。
     *
     * @return X轴缩放比例
     */
    public float getScaleX() {
        return scaleX;
    }

    /**
     * 获取点数组。
     *
     * @return 点数组
     */
    public int[] getPoints() {
        // Returns the internal array, not a copy, so writes through it change this object.
        return points;
    }

    /**
     * 获取当前模式。
     *
     * @return 当前模式
     */
    public ModelRegistry.Mode getMode() {
        return mode;
    }

    /**
     * 获取运行时着色器。
     *
     * @return 运行时着色器
     */
    public RuntimeShader getShader() {
        return shader;
    }

    /**
     * 复制点数组。
     *
     * @param points 点数组
     */
    public void copyPoints(int[] points) {
        // Copies element by element into the existing array instead of replacing it, so holders of
        // the array from getPoints see the new values. A null argument changes nothing; if no
        // array exists yet one of the argument's length is created, otherwise this.points must be
        // at least as long as the argument.
        if (points != null){
            if (this.points == null) {
                this.points = new int[points.length];
            }
            for (int i = 0; i < points.length; i++) {
                this.points[i] = points[i];
            }
        }
    }
}
