// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

public class TextUtil {
	/** The text with every occurrence of find replaced. */
	public static String stringReplace(String text, String find, String replacement) {
		return text.replace(find, replacement);
	}
}
