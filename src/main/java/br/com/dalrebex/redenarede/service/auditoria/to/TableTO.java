/*
 * Collects the rows of one table, keyed by the text of each row's key column. It links each child
 * row into its parent row, building the "$auditoriaTitle"/"$auditoriaRelation" nesting that
 * AuditPostLoadProcessor renders. Column names are upper-cased before lookups, so row maps must
 * use upper-case keys. putRow only finds parent rows already stored, so parent tables must load
 * before their children. It also keeps column labels, a set of remaining columns and a
 * field-id-to-column map.
 */
package br.com.dalrebex.redenarede.service.auditoria.to;

import br.com.dalrebex.redenarede.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Node;

public class TableTO {
	
	public static final String $AUDITORIA_TITLE = "$auditoriaTitle";
	public static final String $AUDITORIA_RELATION = "$auditoriaRelation";

	private String name;
	
	private String key;

	private String alias;

	private List<FieldTO> fields = new ArrayList<>();

	/**
	 * Keyed by the upper-cased column name, so putJsonLabel and getJsonLabel match regardless of
	 * case.
	 */
	private Map<String, String> aliasJsonFields = new HashMap<>();

	private RelationTO parent;

	private Set<String> remainColumns = new HashSet<>();

	Map<String, String> columnsByFieldId = new HashMap<>();
	
	private Map<String, Map<String, Object>> rows = new HashMap<>();
	
	private Node sourceDoui;
	
	public String getColumnNameByFieldId(String fieldId) {
		return columnsByFieldId.get(fieldId);
	}
	
	public String putColumnNameByFieldId(String fieldId, String columnName) {
		return columnsByFieldId.put(fieldId, columnName);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<FieldTO> getFields() {
		return fields;
	}

	public void setFields(List<FieldTO> fields) {
		this.fields = fields;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public RelationTO getParent() {
		return parent;
	}

	public void setParent(RelationTO parent) {
		this.parent = parent;
	}

	public void putJsonLabel(String column, String label) {
		aliasJsonFields.put(column.toUpperCase(), label);
	}

	/**
	 * Falls back to the column name exactly as passed when no label, or a blank label, is stored.
	 */
	public String getJsonLabel(String column) {
		String label = aliasJsonFields.get(column.toUpperCase());
		if (StringUtils.isBlankOrNull(label)) {
			return column;
		}
		return label;
	}

	@SuppressWarnings("unchecked")
	public void putRow(Map<String, Object> row) {
		// The map key is the text of the key column's value. A second row with the same text
		// replaces the first in rows, but it is still linked to its parent below.
		rows.put(row.get(key.toUpperCase()).toString(), row);
		if (parent == null) {
			return;
		}

		// Buscar na tabela pai
		Map<String, Object> parentRow = null;
		Object childValueRelation = row.get(parent.getChildColumn().toUpperCase());
		// Compares the key with parentColumn exactly, without case folding. On a match, the child
		// value's text is used directly as the key; for example, a value of 42 looks up "42".
		if (parent.getTable().getKey().equals(parent.getParentColumn())) {

			// Busca direta no map da tabela pai, indexado pelo texto da chave
			parentRow = parent.getTable().getRows().get(String.valueOf(childValueRelation));
		} else {

			// Percorre o map da tabela pai para encontrar a coluna chave no relacionamento
			Collection<Map<String, Object>> parentRows = parent.getTable().getRows().values();
			String parentColumn = parent.getParentColumn().toUpperCase();
			// Takes the first parent row whose column is equal by equals(), so an Integer 42 does
			// not match a Long 42. A null child value matches nothing.
			for (Map<String, Object> parentRowTemp : parentRows) {
				if (childValueRelation != null && childValueRelation.equals(parentRowTemp.get(parentColumn))) {
					parentRow = parentRowTemp;
					break;
				}
			}
		}
		// Sem linha pai carregada, o item fica apenas na sua tabela
		if (parentRow == null) {
			return;
		}
		
		// Busca a lista de relacionamentos existentes para inserir o item atual
		List<Map<String, Object>> relations = (List<Map<String, Object>>) parentRow.get(TableTO.$AUDITORIA_RELATION);
		// The relation list is created lazily on the parent row and shared by all of its children,
		// in the order they arrive.
		if (relations == null) {
			relations = new ArrayList<>();
			parentRow.put(TableTO.$AUDITORIA_RELATION, relations);
		}
		
		if (!StringUtils.isBlankOrNull(parent.getTitle())) {
			// The title is stored on the child row, where it becomes the heading of that row's
			// nested block.
			row.put(TableTO.$AUDITORIA_TITLE, parent.getTitle());
		}
		
		// Adiciona o item atual
		relations.add(row);
		
	}

	public Map<String, Map<String, Object>> getRows() {
		return rows;
	}

	public void putRemainColumn(String columnName) {
		this.remainColumns.add(columnName.toUpperCase());
	}

	/**
	 * Matching ignores case, because putRemainColumn stores names upper-cased.
	 */
	public boolean containRemainColumn(String columnName) {
		return this.remainColumns.contains(columnName.toUpperCase());
	}

	public Node getSourceDoui() {
		return sourceDoui;
	}

	public void setSourceDoui(Node sourceDoui) {
		this.sourceDoui = sourceDoui;
	}
	
}
