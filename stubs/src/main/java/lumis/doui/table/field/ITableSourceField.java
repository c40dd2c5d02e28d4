// Stand-in for the portal host's table source field, written from its callers.
package lumis.doui.table.field;

import lumis.doui.source.field.ISourceField;

public interface ITableSourceField extends ISourceField {
	String getColumn();
}
