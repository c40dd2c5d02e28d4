// Stand-in for the portal host's table source field, written from its callers.
package lumis.doui.table.field;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.service.media.field.MediaDataType;
import lumis.util.ITransaction;

public class TableSourceField implements ITableSourceField {
	private final String id;
	private final String column;
	private final String dataType;
	private final boolean primaryName;
	private final boolean primaryKey;

	public TableSourceField(String id, String column, String dataType, boolean primaryName, boolean primaryKey) {
		this.id = id;
		this.column = column;
		this.dataType = dataType;
		this.primaryName = primaryName;
		this.primaryKey = primaryKey;
	}

	public String getId() {
		return id;
	}

	public String getColumn() {
		return column;
	}

	public String getDataType() {
		return dataType;
	}

	public boolean isPrimaryName() {
		return primaryName;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	/** The field's value for a stored text: integer gives Integer, media gives the file's MediaDataType.Data. */
	public Object toValue(String text, SessionConfig sessionConfig, ITransaction transaction) throws PortalException {
		if (text == null) {
			return null;
		}
		if ("integer".equals(dataType)) {
			return Integer.valueOf(text.trim());
		}
		if ("media".equals(dataType)) {
			return MediaDataType.getData(text, sessionConfig, transaction);
		}
		return text;
	}
}
