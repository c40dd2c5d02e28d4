// Stand-in for the portal host's data control type, written from its callers.
package lumis.doui.control;

public interface IDataControl {
	void setValue(Object value);
}
