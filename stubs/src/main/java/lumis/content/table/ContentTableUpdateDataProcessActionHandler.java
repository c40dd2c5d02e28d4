// Stand-in for the portal host's content table update handler, written from its callers.
package lumis.content.table;

import java.util.ArrayList;
import java.util.List;

import lumis.doui.processaction.ProcessActionHandler;
import lumis.doui.table.TableSource;
import lumis.doui.table.field.ITableSourceField;
import lumis.portal.PortalException;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.util.PortalUtil;

public class ContentTableUpdateDataProcessActionHandler extends ProcessActionHandler {
	/**
	 * The host's standard update: writes the submitted fields' columns of the row whose primary key
	 * is given, or of a new row with a new GUID when none is given. A media value is stored as its file id.
	 */
	public void processAction() throws PortalException {
		TableSource source = getSource();
		ITableSourceField key = source.getPrimaryKeyField();
		List<String> columns = new ArrayList<>();
		List<Object> values = new ArrayList<>();
		for (ITableSourceField field : source.getFields()) {
			Object value = getParameter(field.getId());
			if (field != key && field.getColumn() != null && value != null) {
				columns.add(field.getColumn());
				values.add(value.toString());
			}
		}
		Object id = getParameter(key.getId());
		if (id == null) {
			columns.add(key.getColumn());
			values.add(PortalUtil.generateNewGuid());
			PortalJdbc.update(transaction, "INSERT INTO " + source.getTable() + " (" + String.join(", ", columns) + ") VALUES ("
					+ "?, ".repeat(columns.size() - 1) + "?)", values.toArray());
		} else {
			values.add(id);
			PortalJdbc.update(transaction, "UPDATE " + source.getTable() + " SET " + String.join(" = ?, ", columns) + " = ? WHERE " + key.getColumn() + " = ?",
					values.toArray());
		}
	}
}
