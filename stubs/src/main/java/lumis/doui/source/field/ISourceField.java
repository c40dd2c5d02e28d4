// Stand-in for the portal host's source field, written from its callers.
package lumis.doui.source.field;

public interface ISourceField {
	String getId();

	boolean isPrimaryName();
}
