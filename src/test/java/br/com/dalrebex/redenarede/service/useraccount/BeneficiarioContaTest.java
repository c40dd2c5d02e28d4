/*
 * Tests the two-step beneficiary self-registration and UserAccountManager's lookups. The first
 * step posts the InitAddBeneficiarioProcessActionHandler action form on a Browser. The finish-add
 * REST call then works only on that same Browser, so finalizarCadastro runs iniciar first. Setup
 * registers estipulante 3302; beneficiaries created under 3396 have no registered estipulante and
 * are refused. The manager tests use explicit portal transactions, committing or rolling back
 * before checking rows from outside them.
 */
package br.com.dalrebex.redenarede.service.useraccount;

import static br.com.dalrebex.redenarede.PortalTestSupport.*;
import static br.com.dalrebex.redenarede.webservice.BeneficiarioFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.PortalTestSupport.Browser;
import br.com.dalrebex.redenarede.service.useraccount.manager.UserAccountManager;
import br.com.dalrebex.redenarede.service.useraccount.processaction.InitAddBeneficiarioProcessActionHandler;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AutenticacaoBeneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;
import lumis.portal.dao.jdbc.PortalJdbc;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;

/** Jobs 25-27: start and finish of the beneficiary registration, UserAccountManager. */
class BeneficiarioContaTest {

	@BeforeAll
	static void iniciar() throws Exception {
		start();
		estipulante(3302);
	}

	/**
	 * CPF and matching passwords are fixed. Only the carteira and birth date vary, and the birth
	 * date is checked against the fixture's 1980-02-03.
	 */
	private static HttpResponse<String> iniciar(Browser b, String carteira, String nascimento) throws Exception {
		return b.action(InitAddBeneficiarioProcessActionHandler.class, "numero_carteira", carteira, "cpf", "123.456.789-09", "data_nascimento",
				nascimento, "nome_mae", "Mae", "password", "Abc12345", "confirmacao_password", "Abc12345");
	}

	private static String erro(HttpResponse<String> r) throws Exception {
		// String.valueOf turns a missing error key into "null", so the assertions compare text and
		// do not throw.
		return String.valueOf(json(r.body()).get("error"));
	}

	@Test
	void iniciarCadastro() throws Exception {
		Browser b = new Browser();
		sql("INSERT INTO LUM_USER (USERID, LOGIN) VALUES ('T3U_K', '3302000000009')");
		// The dotted carteira is normalised before the lookup, so it matches the existing login
		// '3302000000009'.
		assertEquals("Usuário '3302000000009' já foi previamente cadastrado.", erro(iniciar(b, "3302.000.000-009", "03/02/1980")));
		novo("3302000000001", "T3U-1", 3302, null);
		// A birth date one day off the service's 03/02/1980 does not match.
		assertTrue(erro(iniciar(b, "3302000000001", "04/02/1980")).startsWith("Beneficiário não encontrado"));
		novo("3302000000002", "T3U-2", 3396, null);
		assertTrue(erro(iniciar(b, "3302000000002", "03/02/1980")).startsWith("Seu cadastro não foi encontrado"));

		// doui_message is a JSON string inside the JSON response, so it is parsed twice.
		JSONObject to = json((String) json(iniciar(b, "3302000000001", "03/02/1980").body()).get("doui_message"));
		assertEquals("3302000000001", to.get("numeroCarteira"));
		// The phone is built from DDD 11 and number 987654321, formatted as "(11) 98765-4321".
		assertEquals("(11) 98765-4321", to.get("telefone"));
		assertEquals("3302", to.get("codigoEstipulante"));
	}

	@Test
	void finalizarCadastro() throws Exception {
		String corpo = "{\"numeroCarteira\":\"3302.000.000-003\",\"email\":\"novo@ex.com\",\"telefone\":\"21 3333-4444\"}";
		Beneficiario servico = novo("3302000000003", "T3U-3", 3302, null);
		// A new Browser never ran the first step, so finish-add refuses it.
		assertEquals("Você não tem permissão para realizar esta operação!",
				json(new Browser().postJson("/beneficiario-rest/finish-add", corpo).body()).get("error"));

		Browser b = new Browser();
		iniciar(b, "3302000000003", "03/02/1980");
		// "ok" comes back as the string "true", not a boolean.
		assertEquals("true", json(b.postJson("/beneficiario-rest/finish-add", corpo).body()).get("ok"));
		// The carteira is stored without the dots sent in the body.
		Map<String, Object> linha = row("SELECT * FROM QC_BENEFICIARIO WHERE NUMERO_CARTEIRA = '3302000000003'");
		assertEquals("21 3333-4444", linha.get("TELEFONE"));
		assertEquals("03/02/1980", linha.get("DATA_NASCIMENTO"));
		assertEquals("T3U-3", linha.get("CODIGO_INTERNO_GAMA"));
		assertEquals("novo@ex.com", row("SELECT EMAIL FROM LUM_USER WHERE USERID = ?", linha.get("USER_ID")).get("EMAIL"));
		assertEquals("[estipulante_3302_subestipulante_1, gsp.beneficiario]", grupos((String) linha.get("USER_ID")));
		// The password given in the first step works for login after finishing.
		assertEquals(200, new Browser().login("3302000000003", "Abc12345").statusCode());
		// The update reached the service, which holds the same object that novo returned.
		assertEquals("novo@ex.com", servico.getEmail());

		// the service refuses the update (no internal code): nothing is committed
		Browser c = new Browser();
		// No internal code, so the service refuses the update.
		novo("3302000000004", null, 3302, null);
		iniciar(c, "3302000000004", "03/02/1980");
		assertEquals("Beneficiário não encontrado.",
				erro(c.postJson("/beneficiario-rest/finish-add", "{\"numeroCarteira\":\"3302000000004\",\"email\":\"x@ex.com\"}")));
		// Neither the beneficiary row nor the user row may remain after the refusal.
		assertNull(row("SELECT ID FROM QC_BENEFICIARIO WHERE NUMERO_CARTEIRA = '3302000000004'"));
		assertNull(row("SELECT USERID FROM LUM_USER WHERE LOGIN = '3302000000004'"));
	}

	@Test
	void userAccountManager() throws Exception {
		// A birth date one day short of 18 years ago, so this beneficiary is still a minor.
		String menor = LocalDate.now().minusYears(18).plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		sql("INSERT INTO QC_PRESTADOR (CPF_CNPJ, USER_ID) VALUES ('T3U-111', 'T3U_PREST')", "INSERT INTO LUM_USER (USERID, LOGIN) VALUES ('T3U_MS', 'T3U_MS')",
				"INSERT INTO QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA, CPF, DATA_NASCIMENTO) VALUES ('T3U_AD', 'T3U_AD', 'T3U-ADULTO', '333.222.111-00', '15/07/1984')",
				"INSERT INTO QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA, CPF, DATA_NASCIMENTO) VALUES ('T3U_MI', 'T3U_MI', 'T3U-MENOR', '333.222.111-99', '" + menor + "')");
		UserAccountManager manager = UserAccountManager.getInstance();
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			assertTrue(manager.prestadorExistente("T3U-111", transaction));
			assertFalse(manager.prestadorExistente("T3U-999", transaction));
			assertEquals("T3U_PREST", manager.getUserIdPrestadorByCpfCnpj("T3U-111", transaction));
			assertNull(manager.getUserIdPrestadorByCpfCnpj("T3U-999", transaction));
			manager.setUserMultsessao("T3U_MS", transaction);
			// The commit is needed because row() reads outside this transaction.
			transaction.commit();
		} finally {
			transaction.close();
		}
		// The multisession flag is stored as 1.
		assertEquals(1, row("SELECT MULTISESSION FROM LUM_USER WHERE USERID = 'T3U_MS'").get("MULTISESSION"));

		AutenticacaoBeneficiario adulto = manager.getAutenticacaoBeneficiario("333.222.111-00", "T3U-ADULTO");
		assertEquals("T3U-ADULTO", adulto.getUsuario());
		assertEquals("333.222.111-00", adulto.getCpf());
		assertEquals("1984-07-15", adulto.getDataNascimento().toXMLFormat().substring(0, 10));
		// A CPF that does not match the adult's gives an authentication with no user.
		assertNull(manager.getAutenticacaoBeneficiario("99999999999", "T3U-ADULTO").getUsuario());
		// For the minor, a CPF that is not its own is still accepted, and the returned CPF is the
		// one given.
		AutenticacaoBeneficiario crianca = manager.getAutenticacaoBeneficiario("999.999.999-99", "T3U-MENOR");
		assertEquals("T3U-MENOR", crianca.getUsuario());
		assertEquals("999.999.999-99", crianca.getCpf());
		// With a blank carteira, the adult is found by CPF digits alone, without punctuation.
		assertEquals("T3U-ADULTO", manager.getAutenticacaoBeneficiario("33322211100", " ").getUsuario());

		transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			manager.executaScript(transaction);
			assertEquals(45L, PortalJdbc.find(transaction, "SELECT COUNT(*) C FROM QC_BENEFICIARIO WHERE ID LIKE '2C96A66853B531AE0154%'").get("C"));
			// The rows inserted by the script are counted and then rolled back, so they do not
			// stay in the shared database.
			transaction.rollback();
		} finally {
			transaction.close();
		}
	}
}
