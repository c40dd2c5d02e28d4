// Stand-in for the portal host's string resources, written from their callers: <package>/strings/strings bundles.
package lumis.doui.util;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import lumis.util.IResource;

public class StringResource implements IResource {
	private final String baseName;

	/** The strings of the owner's package (bundle strings/strings beside it). */
	public StringResource(Class<?> owner) {
		baseName = owner.getPackageName().replace('.', '/') + "/strings/strings";
	}

	public String getString(String key) {
		try {
			return ResourceBundle.getBundle(baseName).getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/** "KEY;arg1;arg2" gives the key's string with {0}, {1}... set to the arguments; a text with no string stays as given. */
	public String localize(String text) {
		String[] parts = text.split(";", -1);
		String string = getString(parts[0]);
		return string == null ? text : MessageFormat.format(string, (Object[]) Arrays.copyOfRange(parts, 1, parts.length));
	}
}
