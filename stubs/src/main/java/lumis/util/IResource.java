// Stand-in for the Lumis Portal, written from its callers.
package lumis.util;

/** A set of localized strings. */
public interface IResource {
	/** The string of the given key, or null when the resource has none. */
	String getString(String key);
}
