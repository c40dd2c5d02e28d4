// Stand-in for the portal host's source data (one row of named values), written from its callers.
package lumis.doui.source;

public interface ISourceData {
	Object get(String name);

	/** The value converted to the given type (for example Integer to String). */
	<T> T get(String name, Class<T> type);

	void put(String name, Object value);
}
