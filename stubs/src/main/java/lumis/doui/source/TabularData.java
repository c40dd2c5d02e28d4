// Stand-in for the portal host's tabular data (rows as maps), written from its callers.
package lumis.doui.source;

import java.util.ArrayList;
import java.util.List;

public class TabularData extends SourceData {
	private final List<ISourceData> rows = new ArrayList<>();
	private int totalRows;

	public List<ISourceData> getRows() {
		return rows;
	}

	public ISourceData addRow() {
		ISourceData row = new SourceData();
		rows.add(row);
		return row;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}
}
