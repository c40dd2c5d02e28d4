package br.com.dalrebex.redenarede.service.auditoria.to;

/**
 * Links a child table's rows to its parent table (table): childColumn of the child row holds the
 * value of parentColumn in the parent row. The title, when set, is shown above the nested rows.
 */
public class RelationTO {
	private TableTO table;
	private String parentColumn;
	private String childColumn;
	private String title;

	public TableTO getTable() {
		return table;
	}

	public void setTable(TableTO table) {
		this.table = table;
	}

	public String getParentColumn() {
		return parentColumn;
	}

	public void setParentColumn(String parentColumn) {
		this.parentColumn = parentColumn;
	}

	public String getChildColumn() {
		return childColumn;
	}

	public void setChildColumn(String childColumn) {
		this.childColumn = childColumn;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
