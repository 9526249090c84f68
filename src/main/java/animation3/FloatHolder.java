/*
 * Wraps one mutable float, zero until the constructor stores the given value, that callers read
 * and replace through getter and setter.
 */
package animation3;

/************************************************************
 * 属性代理
 ************************************************************/

public final class FloatHolder {
	private float value = 0f;

	public FloatHolder(float value) {
		this.setValue(value);
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}
}
