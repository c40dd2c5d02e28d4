/*
 * Exercises the estipulante administration against a started portal. It covers the REST endpoint
 * that imports beneficiary-to-group associations from a CSV, the process actions that save and
 * delete layout links, and the checklist labels in the administration render. It also makes direct
 * calls to EstipulanteManager inside one committed transaction. setUp seeds four users whose
 * logins equal their card numbers, four estipulantes, groups whose aliases join estipulante and
 * subestipulante codes, and layout links. The member and links helpers read the database back, so
 * each test checks stored state and not only the JSON reply.
 */
package br.com.dalrebex.redenarede.service.administracaoestipulante;

import static br.com.dalrebex.redenarede.PortalTestSupport.row;
import static br.com.dalrebex.redenarede.PortalTestSupport.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.PortalTestSupport;
import br.com.dalrebex.redenarede.service.administracaodelayout.processaction.LayoutEstipulanteAddEditProcessActionHandler;
import br.com.dalrebex.redenarede.service.administracaodelayout.processaction.LayoutEstipulanteDeleteProcessActionHandler;
import br.com.dalrebex.redenarede.service.administracaoestipulante.manager.EstipulanteManager;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.transaction.PortalTransactionFactory;

/** Jobs 1-4 and 7: CSV association import, layout links and deletion, checklist labels and EstipulanteManager. */
public class EstipulanteTest {
	private static final String CSV_URL = "/estupulante-rest/beneficiario/associar-csv";

	@BeforeAll
	static void setUp() throws Exception {
		PortalTestSupport.start();
		for (int i = 1; i <= 4; i++) {
			// For user i, the login and the card number are both 91000000000000 followed by i. For
			// example, i = 3 gives 910000000000003 for T1U3, so CSV lines can name users by card.
			sql("INSERT INTO LUM_USER (USERID, LOGIN) VALUES ('T1U" + i + "', '91000000000000" + i + "')",
					"INSERT INTO QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA) VALUES ('T1B" + i + "', 'T1U" + i + "', '91000000000000" + i + "')");
		}
		// T1E4 has a seven-digit code to test label padding. Only 9101/1 and 9101/2 have groups,
		// so 9102/7 gets one only when chamadasDoEstipulanteManager creates it. T1U2 starts in
		// T1G1.
		sql("INSERT INTO QC_ESTIPULANTE VALUES ('T1E1', '9101', '1', 'Alfa T1'), ('T1E2', '9101', '2', 'Beta T1'), ('T1E3', '9102', '7', 'Gama T1'),"
						+ " ('T1E4', '1234567', '000002', 'Longo T1')",
				"INSERT INTO QC_LAYOUT (IDLAYOUT, NOME_DO_LAYOUT) VALUES ('T1L2', 'Dois'), ('T1L3', 'Tres'), ('T1L4', 'Quatro')",
				"INSERT INTO LUM_SERVICEINTERFACEINSTANCE (ID, SERVICEINTERFACEID, DOUIDEFINITION) VALUES ('T1SII4', 'lumis.doui.service.DouiServiceInterface',"
						+ " 'br/com/dalrebex/redenarede/service/administracaodelayout/douidefinition.xml#administracao')",
				"INSERT INTO LUM_GROUP (ID, NAME, ALIAS) VALUES ('T1G1', 'Alfa', 'estipulante_9101_subestipulante_1'),"
						+ " ('T1G2', 'Beta', 'estipulante_9101_subestipulante_2')",
				"INSERT INTO LUM_GROUPMEMBER VALUES ('T1G1', 'T1U2')",
				"INSERT INTO QC_LAYOUTESTIPULANTE VALUES ('T1LE1', 'T1L1', 'T1E0'), ('T1LE2', 'T1L2', 'T1E1'), ('T1LE3', 'T1L3', 'T1E1'),"
						+ " ('T1LE4', 'T1L4', 'T1E2'), ('T1LE5', 'T1L9', 'T1E3')");
	}

	/**
	 * Posts the file as the field arquivo, with charset UTF-8 and the useHeader flag, from a
	 * browser that is not logged in, then parses the JSON reply.
	 */
	private static JSONObject importCsv(String arquivo, String useHeader) throws Exception {
		return (JSONObject) JSONValue.parse(new PortalTestSupport.Browser()
				.post(CSV_URL, "arquivo", arquivo, "charset", "UTF-8", "useHeader", useHeader).body());
	}

	private static boolean member(String groupId, String userId) throws Exception {
		// row returns null when the query finds nothing, so a non-null result means the user is a
		// member of the group.
		return row("SELECT 1 FROM LUM_GROUPMEMBER WHERE GROUPID = ? AND PRINCIPALID = ?", groupId, userId) != null;
	}

	private static String links(String idlayout) throws Exception {
		// Joins a layout's linked estipulante ids in id order, for example T1E1,T1E2. LISTAGG over
		// no rows gives null, which the delete test checks.
		return (String) row("SELECT LISTAGG(IDESTIPULANTE, ',') WITHIN GROUP (ORDER BY IDESTIPULANTE) L FROM QC_LAYOUTESTIPULANTE WHERE IDLAYOUT = ?",
				idlayout).get("L");
	}

	@Test
	void importaCsvComCabecalho() throws Exception {
		// With useHeader true, the header line is not imported. The one data line puts card
		// 910000000000003 (T1U3) into the 9101/2 group, T1G2.
		String csv = "Carteira;Estipulante;Sub\n910000000000003;9101;2\n";
		// This test sends a data URL with base64 content and the next sends bare base64, so the
		// endpoint accepts both forms.
		JSONObject json = importCsv("data:text/csv;base64," + Base64.getEncoder().encodeToString(csv.getBytes(StandardCharsets.UTF_8)), "true");
		assertEquals("Cadastro totalmente realizado com sucesso!", json.get("msg"));
		assertNull(json.get("fileLineErros"));
		assertTrue(member("T1G2", "T1U3"));
	}

	@Test
	void importaCsvDevolveLinhasComErrosNumerados() throws Exception {
		// Four lines: a valid one for T1U1; card 9100.0000.0000-002, which with its punctuation
		// stripped names T1U2; a line with empty card and sub; and an unknown card with the
		// unknown sub 9101/9.
		String csv = "910000000000001;9101;1\n9100.0000.0000-002;9101;2\n;9101;\n999999999999999;9101;9\n";
		JSONObject json = importCsv(Base64.getEncoder().encodeToString(csv.getBytes(StandardCharsets.UTF_8)), "false");
		assertEquals("Nem todas as linhas foram importadas com sucesso! Será feito o download das linhas pendentes com erros!", json.get("msg"));
		// Only the failing lines come back, with the card stripped of punctuation, fields joined
		// by "; " and the errors numbered from 1 on each line.
		assertEquals("910000000000002; 9101; 2; Erros: 1- O beneficiário já está associado ao estipulante: estipulante_9101_subestipulante_1! ; \n"
				+ "; 9101; ; Erros: 1- Código da Carteira vazia! 2- Código do Subestipulante vazio! ; \n"
				+ "999999999999999; 9101; 9; Erros: 1- Não existe um beneficiário com o Código da Carteira no sistema! "
				+ "2- Não existe o Subestipulante no sistema! ; \n", json.get("fileLineErros"));
		// The valid line is stored even though other lines fail. T1U2 already belongs to the
		// 9101/1 group, so it is not also added to T1G2.
		assertTrue(member("T1G1", "T1U1"));
		assertFalse(member("T1G2", "T1U2"));
	}

	@Test
	void salvaExatamenteOsVinculosDoLayout() throws Exception {
		// The action gets the layout and the full list of estipulantes. T1L1 ends up linked to
		// exactly T1E1 and T1E2, so the seeded link from T1L1 to T1E0 is replaced, not kept.
		String body = new PortalTestSupport.Browser().action(LayoutEstipulanteAddEditProcessActionHandler.class, "idlayout", "T1L1",
				"idestipulante[]", "T1E1", "idestipulante[]", "T1E2").body();
		assertEquals(Boolean.TRUE, ((JSONObject) JSONValue.parse(body)).get("success"));
		assertEquals("T1E1,T1E2", links("T1L1"));
	}

	@Test
	void excluiVinculosDosLayouts() throws Exception {
		// Deleting layouts T1L2 and T1L3 removes every link of both and leaves T1L4's link to
		// T1E2.
		String body = new PortalTestSupport.Browser().action(LayoutEstipulanteDeleteProcessActionHandler.class, "idlayout[]", "T1L2",
				"idlayout[]", "T1L3").body();
		assertNull(((JSONObject) JSONValue.parse(body)).get("error"));
		assertNull(links("T1L2"));
		assertNull(links("T1L3"));
		assertEquals("T1E2", links("T1L4"));
		// Only Quatro remains among the three names, so the layout rows of T1L2 and T1L3 are
		// removed too, not just their links.
		assertEquals("Quatro", row("SELECT LISTAGG(NOME_DO_LAYOUT) L FROM QC_LAYOUT WHERE IDLAYOUT IN ('T1L2', 'T1L3', 'T1L4')").get("L"));
	}

	@Test
	void rotuloDoChecklistDeEstipulantes() throws Exception {
		String markup = new PortalTestSupport.Browser().get("/portal/render?lumRenderII=T1SII4").body();
		// The label pads the code and the subestipulante to six digits, so 9101 becomes 009101 and
		// 1 becomes 000001. The longer code 1234567 stays as it is.
		assertTrue(markup.contains("<row><idestipulante>T1E1</idestipulante><nome>009101 - 000001 - Alfa T1</nome></row>"), markup);
		assertTrue(markup.contains("<row><idestipulante>T1E4</idestipulante><nome>1234567 - 000002 - Longo T1</nome></row>"), markup);
	}

	@Test
	void chamadasDoEstipulanteManager() throws Exception {
		EstipulanteManager manager = EstipulanteManager.getInstance();
		// Every manager call that takes a transaction shares this one, and it is committed before
		// the checks after the finally block read the database.
		ITransactionJdbc transaction = (ITransactionJdbc) PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			SessionConfig admin = ManagerFactory.getAuthenticationManager().impersonate("00000000D00000000000000000000005");
			// createGroup stores a group with alias estipulante_9102_subestipulante_7. Repeating
			// the same codes fails with the duplicate message.
			manager.createGroup("Gama", "9102", "7", admin, transaction);
			PortalException duplicado = assertThrows(PortalException.class, () -> manager.createGroup("Gama", "9102", "7", admin, transaction));
			assertEquals("A combinação do Código do estipulante com subestipulante já foi cadastrada.", duplicado.getMessage());
			// any other failure reaches the caller (the alias does not fit the column)
			assertThrows(PortalException.class, () -> manager.createGroup("Longo", "9".repeat(300), "1", admin, transaction));

			// associate puts T1U4 in the 9101/1 group T1G1, and updateAssociation then moves it to
			// 9102/7. The final member check confirms that T1U4 left T1G1.
			manager.associate("T1U4", "9101", "1", admin, transaction);
			manager.updateAssociation("T1U4", "9102", "7", transaction);
			// The tuple has the form (code,sub), here (9102,7) after the move.
			assertEquals("(9102,7)", manager.getTuplesCodEstipulanteAndSub("T1U4", transaction, admin));
			BeneficionarioTO to = new BeneficionarioTO();
			to.setUserId("T1U4");
			manager.fillCodEstipulanteAndSub(to, transaction, admin);
			assertEquals("9102", to.getCodigoEstipulante());
			assertEquals("7", to.getCodigoSubEstipulante());
			// The name is that of the estipulante whose codes match the user's group. A user in no
			// such group gets null.
			assertEquals("Gama T1", manager.getNomeEstipulantePeloUsuario("T1U4", transaction, admin));
			assertNull(manager.getNomeEstipulantePeloUsuario("00000000D00000000000000000000005", transaction, admin));

			assertEquals("Beta T1", manager.getEstipulantePeloId("T1E2", transaction).getNome());
			// An unknown id gives null, not an exception.
			assertNull(manager.getEstipulantePeloId("T1E0", transaction));
			// excluiLayoutPorEstipulante takes no transaction argument. The absence of any link
			// row for T1E3 is checked after the commit.
			manager.excluiLayoutPorEstipulante("T1E3");
			// The pair 9101/2 is seeded as T1E2, while 9101/7 exists neither as an estipulante nor
			// as a group.
			assertTrue(manager.existsSubEstipulante("9101", "2"));
			assertFalse(manager.existsSubEstipulante("9101", "7"));
			transaction.commit();
		} finally {
			transaction.close();
		}
		assertNotNull(row("SELECT ID FROM LUM_GROUP WHERE ALIAS = 'estipulante_9102_subestipulante_7'"));
		assertFalse(member("T1G1", "T1U4"));
		assertNull(row("SELECT 1 FROM QC_LAYOUTESTIPULANTE WHERE IDESTIPULANTE = 'T1E3'"));
	}
}
