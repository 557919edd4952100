package unnamed;

/**
 * The one-character style codes of a series type string. The area codes 'b' (bars) and 'a' (polygon)
 * are none of these. Item 0 of each box is none, item i+1 is code i.
 */
final class PlotStyles
{
	/** circle, square, triangle, diamond, cross */
	static final char[] shapeCodes = { 'o', 's', 't', 'v', 'x' };
	/** solid, dashed, dotted */
	static final char[] strokeCodes = { 'l', 'd', 'p' };
	static final Object[] shapeItems = items(shapeCodes);
	static final Object[] strokeItems = items(strokeCodes);

	private static Object[] items(char[] codes)
	{
		Object[] items = new Object[codes.length + 1];
		items[0] = '\0';
		for (int i = 0; i < codes.length; i++)
			items[i + 1] = codes[i];
		return items;
	}
}
