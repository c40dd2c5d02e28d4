// Stand-in for the portal host's table delete handler, written from its callers.
package lumis.doui.table;

import lumis.doui.processaction.ProcessActionHandler;
import lumis.doui.table.field.ITableSourceField;
import lumis.portal.PortalException;
import lumis.portal.dao.jdbc.PortalJdbc;

public class TableDeleteDataProcessActionHandler extends ProcessActionHandler {
	/** The host's standard delete: removes the rows of the action's source whose primary keys are given (one value or several). */
	public void processAction() throws PortalException {
		TableSource source = getSource();
		ITableSourceField key = source.getPrimaryKeyField();
		Object ids = getParameter(key.getId());
		for (Object id : ids instanceof Object[] ? (Object[]) ids : new Object[] { ids }) {
			PortalJdbc.update(transaction, "DELETE FROM " + source.getTable() + " WHERE " + key.getColumn() + " = ?", id);
		}
	}
}
