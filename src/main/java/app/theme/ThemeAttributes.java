package app.theme;

/**
 * Attribute resource ids, laid out as a styleable array.
 */
public final class ThemeAttributes {

	/**
	 * The array order gives each attribute its styleable index, 0 or 1.
	 */
	public static final int[] attributeIds = new int[] {
		2130903108,
		2130903924,
	};
}
