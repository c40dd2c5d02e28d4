/*
 * Builds test data shared by the test classes. novo registers a beneficiary with
 * BeneficiarioServiceStandIn, which the portal's web service client reads. It returns that same
 * object, so tests can see the service's updates on it. estipulante inserts the estipulante row
 * and the group whose alias the portal matches. grupos and json read results back in a form the
 * assertions compare as text.
 */
package br.com.dalrebex.redenarede.webservice;

import javax.xml.datatype.DatatypeFactory;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import br.com.dalrebex.redenarede.PortalTestSupport;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Empresa;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Plano;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Telefone;
import lumis.portal.dao.jdbc.PortalJdbc;
import standin.beneficiario.BeneficiarioServiceStandIn;

/** Test data: beneficiaries of the beneficiary service stand-in and registered estipulantes. */
public final class BeneficiarioFixture {
	private BeneficiarioFixture() {
	}

	/** A beneficiary of the service stand-in: born 1980-02-03, CPF 123.456.789-09, phone 11 987654321, sub 1. */
	public static Beneficiario novo(String carteira, String codigo, int estipulante, String token) throws Exception {
		Beneficiario b = new Beneficiario();
		b.setCodigoCarteirinha(carteira);
		b.setCodigo(codigo);
		b.setNome("Nome " + carteira);
		b.setCpf("123.456.789-09");
		b.setDataNascimento(DatatypeFactory.newInstance().newXMLGregorianCalendar("1980-02-03"));
		b.setNomeMae("Mae " + carteira);
		b.setEmail(carteira + "@ex.com");
		Telefone telefone = new Telefone();
		telefone.setDdd(11);
		telefone.setNumero("987654321");
		b.setTelefone(telefone);
		b.setEmpresa(empresa(estipulante));
		// The subestipulante is 1 here, as in the group alias that estipulante creates.
		b.setSubestipulante(empresa(1));
		Plano plano = new Plano();
		plano.setCodigo(10);
		b.setPlano(plano);
		BeneficiarioServiceStandIn.addBeneficiario(b);
		// With a null token the beneficiary cannot use the token login.
		if (token != null) {
			BeneficiarioServiceStandIn.addToken(token, carteira);
		}
		return b;
	}

	private static Empresa empresa(int codigo) {
		Empresa empresa = new Empresa();
		empresa.setCodigo(codigo);
		return empresa;
	}

	/** Registers estipulante codigo / subestipulante 1 and its group. */
	public static void estipulante(int codigo) throws Exception {
		// Ids are 'T3E' and 'T3G' plus the code. The alias for 3301, for example, is
		// estipulante_3301_subestipulante_1.
		PortalTestSupport.sql("INSERT INTO QC_ESTIPULANTE (IDESTIPULANTE, CODIGO, SUBESTIPULANTE) VALUES ('T3E" + codigo + "', '" + codigo + "', '1')",
				"INSERT INTO LUM_GROUP (ID, NAME, ALIAS) VALUES ('T3G" + codigo + "', 'E" + codigo + "', 'estipulante_" + codigo + "_subestipulante_1')");
	}

	/** Aliases of the user's groups, sorted. */
	public static String grupos(String userId) throws Exception {
		// The aliases are ordered so that the bracketed list text is stable, for example
		// "[estipulante_3301_subestipulante_1, gsp.beneficiario]".
		return String.valueOf(PortalJdbc.column(null,
				"SELECT G.ALIAS FROM LUM_GROUPMEMBER M JOIN LUM_GROUP G ON G.ID = M.GROUPID WHERE M.PRINCIPALID = ? ORDER BY G.ALIAS", userId));
	}

	public static JSONObject json(String texto) throws Exception {
		// The cast fails if the text is a JSON array rather than an object.
		return (JSONObject) new JSONParser().parse(texto);
	}
}
