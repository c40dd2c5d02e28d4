// Stand-in for the portal host's value converter, written from its callers.
package lumis.doui.util;

public class Converter {
	/** Converts a value to the given type: to text, or text and numbers to Integer. */
	@SuppressWarnings("unchecked")
	public <T> T convert(Class<T> type, Object value) {
		if (value == null || type.isInstance(value)) {
			return (T) value;
		}
		if (type == String.class) {
			return (T) value.toString();
		}
		if (type == Integer.class) {
			return (T) (value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : Integer.valueOf(value.toString().trim()));
		}
		throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
	}
}
