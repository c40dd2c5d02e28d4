// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

public class HtmlUtil {
	/** The text with the HTML special characters as entities. */
	public static String encode(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
