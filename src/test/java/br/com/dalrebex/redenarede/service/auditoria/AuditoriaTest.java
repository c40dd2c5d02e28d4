/*
 * Tests the audit list in two ways. The first renders interface instance T1SII8 with filter
 * parameters and reads row fields back from the markup by regex. The second runs
 * AuditPostLoadProcessor and TableTO directly, without HTTP. The seeded audit rows differ in item
 * id, instance name and service name, so each filter yields a distinct set of ids. The direct
 * tests check how JSON content becomes nested HTML and how TableTO attaches child rows to parent
 * rows through RelationTO.
 */
package br.com.dalrebex.redenarede.service.auditoria;

import static br.com.dalrebex.redenarede.PortalTestSupport.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.PortalTestSupport;
import br.com.dalrebex.redenarede.service.auditoria.postload.AuditPostLoadProcessor;
import br.com.dalrebex.redenarede.service.auditoria.to.RelationTO;
import br.com.dalrebex.redenarede.service.auditoria.to.TableTO;
import lumis.doui.source.ISourceData;
import lumis.doui.source.SourceContainer;
import lumis.doui.table.TableSource;

/** Jobs 8-11: audit list filters, exact filter, content as HTML and relation rows. */
public class AuditoriaTest {
	private static final String FILTER = "adminList.filters.";

	@BeforeAll
	static void setUp() throws Exception {
		PortalTestSupport.start();
		// Values follow the column order the tests read: id, item id, instance name, service name,
		// JSON content. A1 is stored under T1ITEM8 itself, while A2 to A4 use content id T1CT8,
		// which LUM_CONTENT maps to item T1ITEM8.
		sql("INSERT INTO QC_AUDITORIA VALUES ('A1', 'T1ITEM8', 'Inst T1', 'x', '{\"nome\":\"a1\"}'),"
						+ " ('A2', 'T1CT8', 'outra', 'x', '{\"nome\":\"a2\"}'),"
						+ " ('A3', 'T1CT8', 'Inst T1', 'outro', '{\"auditoriaFieldsOld\":{\"nome\":\"velho\"},\"auditoriaFieldsNew\":{\"nome\":\"novo\"}}'),"
						+ " ('A4', 'T1CT8', 'Inst T1', 'Serv T1', '{\"nome\":\"a4\"}')",
				"INSERT INTO LUM_CONTENT VALUES ('T1CT8', 'T1ITEM8')",
				"INSERT INTO LUM_SERVICE VALUES ('t1.auditoria', 'Serv T1')",
				"INSERT INTO LUM_SERVICEINSTANCE (ID, NAME, SERVICEID) VALUES ('T1SI8', 'Inst T1', 't1.auditoria')",
				"INSERT INTO LUM_SERVICEINTERFACEINSTANCE (ID, SERVICEINTERFACEID, DOUIDEFINITION) VALUES ('T1SII8',"
						+ " 'br.com.dalrebex.redenarede.service.auditoria.service.AuditoriaAdminListInterface',"
						+ " 'br/com/dalrebex/redenarede/service/auditoria/douidefinition.xml')");
	}

	private static String render(String query) throws Exception {
		return new PortalTestSupport.Browser().get("/portal/render?lumRenderII=T1SII8&" + query).body();
	}

	/** The values of one field in the rendered rows of the audit list. */
	private static List<String> values(String markup, String field) {
		List<String> values = new ArrayList<>();
		// Collects, in document order, the text of each element with that tag whose text contains
		// no '<'. Escaped content therefore still matches.
		for (Matcher matcher = Pattern.compile("<" + field + ">([^<]*)</" + field + ">").matcher(markup); matcher.find();) {
			values.add(matcher.group(1));
		}
		return values;
	}

	@Test
	void filtrosDaListaDeAuditoria() throws Exception {
		String markup = render(FILTER + "itemId.value=T1ITEM8");
		// The itemId filter T1ITEM8 returns A2 to A4, stored under content T1CT8, and not A1. The
		// filter goes through the content mapping, and the label says so.
		assertEquals(List.of("A2", "A3", "A4"), values(markup, "id"), markup);
		assertEquals(List.of("ID (content)", "ID (content)", "ID (content)"), values(markup, "labelId"));
		// A3's content has old and new field sets. In the HTML, Antes comes after the start and
		// before the old value, and Depois comes before the new value.
		String content = values(markup, "content").get(1);
		assertTrue(content.indexOf("Antes") > 0 && content.indexOf("velho") > content.indexOf("Antes"), content);
		assertTrue(content.indexOf("Depois") > content.indexOf("velho") && content.indexOf("novo") > content.indexOf("Depois"), content);

		// The name values a and b match neither Inst T1 nor Serv T1, yet A4 is listed. With
		// instanceId present, T1SI8's own names are what filter.
		markup = render(FILTER + "itemId.value=T1ITEM8&instanceId=T1SI8&" + FILTER + "instanceName.value=a&" + FILTER + "serviceName.value=b");
		assertEquals(List.of("A4"), values(markup, "id"), markup);
		// without name filters in the request, instanceId fills both
		markup = render("instanceId=T1SI8");
		assertEquals(List.of("A4"), values(markup, "id"), markup);
	}

	@Test
	void filtroExatoEmBrancoNaoFiltra() throws Exception {
		// The instance name must equal outra, so only A2 is listed.
		assertEquals(List.of("A2"), values(render(FILTER + "instanceName.value=outra"), "id"));
		// A value of + arrives as a space. Blank and empty filter values are ignored, so all four
		// rows return and the label stays plain ID.
		String markup = render(FILTER + "itemId.value=+&" + FILTER + "instanceName.value=");
		assertEquals(List.of("A1", "A2", "A3", "A4"), values(markup, "id"), markup);
		assertEquals("ID", values(markup, "labelId").get(0));
	}

	@Test
	void conteudoComRelacoesAninhadas() throws Exception {
		// A bare source is enough because processSource is called with null for every other
		// argument.
		TableSource source = new TableSource("auditoria", new SourceContainer(null), null);
		ISourceData row = source.getData().addRow();
		row.put("itemId", "T1CT8");
		// $auditoriaTitle becomes an h3. Plain fields become label and value divs. Each
		// $auditoriaRelation entry becomes an indented div nested inside its parent's div.
		row.put("content", "{\"$auditoriaTitle\":\"Plano\",\"nome\":\"P\",\"$auditoriaRelation\":[{\"$auditoriaTitle\":\"Dependente\",\"nome\":\"<F>\","
				+ "\"$auditoriaRelation\":[{\"idade\":3}]}]}");
		// The second row has only an old field set and no itemId.
		source.getData().addRow().put("content", "{\"auditoriaFieldsOld\":{\"a\":1}}");
		new AuditPostLoadProcessor().processSource(null, source, null, null);
		String nested = "<div style='margin-top: 35px; padding-left: 50px;'>";
		String field = "<div class='lum-field lum-field-id-value'>\t  <div class='lum-field-label'><span class='lum-label'>%s</span></div>"
				+ "\t  <div class='lum-field-value'>%s</div></div>";
		// Values are shown as JSON text and then HTML-escaped. P becomes &quot;P&quot;, <F>
		// becomes &quot;&lt;F&gt;&quot;, and the number 3 stays unquoted.
		assertEquals("<div><h3>Plano</h3>" + String.format(field, "nome", "&quot;P&quot;") + nested + "<h3>Dependente</h3>"
				+ String.format(field, "nome", "&quot;&lt;F&gt;&quot;") + nested + String.format(field, "idade", "3") + "</div></div></div>", row.get("content"));
		// The itemId T1CT8 is a content id, giving ID (content). The second row has no itemId and
		// gets ID.
		assertEquals("ID (content)", row.get("labelId"));
		String oldOnly = (String) source.getData().getRows().get(1).get("content");
		// With only auditoriaFieldsOld, the HTML opens with the Antes section and has no Depois.
		assertTrue(oldOnly.startsWith("<div><h1 style='margin-top: 20px;'>Antes</h1><div>") && !oldOnly.contains("Depois"), oldOnly);
		assertEquals("ID", source.getData().getRows().get(1).get("labelId"));
	}

	@Test
	void linhasDeRelacaoAninhadasNoPai() {
		TableTO plano = table("ID", null);
		plano.putRow(new HashMap<>(Map.of("ID", 1, "CODIGO", "C1")));
		// Column names are given in mixed case (planoId, codigo) while row keys are upper case, so
		// relation columns are matched ignoring case.
		TableTO dependente = table("ID", relation(plano, "ID", "planoId", "Dependentes"));
		Map<String, Object> filho = new HashMap<>(Map.of("ID", 10, "PLANOID", "1"));
		dependente.putRow(filho);
		// A title of a single space counts as no title, so the contato row gets no
		// $AUDITORIA_TITLE.
		TableTO contato = table("id", relation(plano, "codigo", "plano_cod", " "));
		Map<String, Object> contatoRow = new HashMap<>(Map.of("ID", 20, "PLANO_COD", "C1"));
		contato.putRow(contatoRow);

		// Rows are stored under their key value as a string: 10 is stored under "10".
		assertSame(filho, dependente.getRows().get("10"));
		// Each child map itself, not a copy, is appended to the parent row's relation list in
		// insertion order, whichever relation it came through.
		List<?> relations = (List<?>) plano.getRows().get("1").get(TableTO.$AUDITORIA_RELATION);
		assertEquals(List.of(filho, contatoRow), relations);
		assertEquals("Dependentes", filho.get(TableTO.$AUDITORIA_TITLE));
		assertFalse(contatoRow.containsKey(TableTO.$AUDITORIA_TITLE));

		// no parent row loaded, or no value in the relation column: the row stays in its own table only
		Map<String, Object> orfao = new HashMap<>(Map.of("ID", 11, "PLANOID", "9"));
		// PLANOID 9 finds no plano row, and semPlano has no PLANO_COD, so neither row is attached
		// anywhere.
		dependente.putRow(orfao);
		Map<String, Object> semPlano = new HashMap<>(Map.of("ID", 21));
		contato.putRow(semPlano);
		assertSame(orfao, dependente.getRows().get("11"));
		assertSame(semPlano, contato.getRows().get("21"));
		assertEquals(List.of(filho, contatoRow), relations);

		// Labels are found ignoring case. A blank label is not stored, and a missing label falls
		// back to the key that was asked for.
		plano.putJsonLabel("nome", "Nome do plano");
		plano.putJsonLabel("vazio", " ");
		assertEquals("Nome do plano", plano.getJsonLabel("NOME"));
		assertEquals("vazio", plano.getJsonLabel("vazio"));
		assertEquals("outra", plano.getJsonLabel("outra"));
		// Remain columns are matched ignoring case as well.
		plano.putRemainColumn("Data");
		assertTrue(plano.containRemainColumn("DATA"));
		assertFalse(plano.containRemainColumn("hora"));
	}

	private static TableTO table(String key, RelationTO parent) {
		TableTO table = new TableTO();
		table.setKey(key);
		table.setParent(parent);
		return table;
	}

	private static RelationTO relation(TableTO parent, String parentColumn, String childColumn, String title) {
		RelationTO relation = new RelationTO();
		relation.setTable(parent);
		relation.setParentColumn(parentColumn);
		relation.setChildColumn(childColumn);
		relation.setTitle(title);
		return relation;
	}
}
