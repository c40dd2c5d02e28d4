/*
 * Tests the provider service client and BeneficiarioWebServiceManager. The provider port comes
 * from ServicoPrestador built on a WSDL next to the class, and every provider request is built by
 * reflection in pedido. The beneficiary test creates its data through BeneficiarioFixture and then
 * reads updates back from the returned object. request fakes the portal's IServiceInterfaceRequest
 * with a Proxy over a key/value map. In servicoPrestador the calls depend on order: register,
 * validate, change password, then recover.
 */
package br.com.dalrebex.redenarede.webservice;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.PortalTestSupport;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.manager.BeneficiarioWebServiceManager;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.ConsultarTokenResponse;
import br.com.dalrebex.redenarede.webservice.stub.pretador.*;
import lumis.portal.serviceinterface.IServiceInterfaceRequest;

/** Jobs 28-29: the provider service client and the beneficiary service client against their stand-ins. */
class WebServiceClientesTest {
	/**
	 * All provider calls use one document, so a second registration counts as a duplicate.
	 */
	private static final String DOC = "333.000.000-01";

	@BeforeAll
	static void iniciar() throws Exception {
		PortalTestSupport.start();
	}

	/** A provider service request (ValidarUsuarioPrestador, ...) for the user with this document. */
	private static <T> T pedido(Class<T> tipo, String documento, String senha, String novaSenha) throws Exception {
		UsuarioPrestador u = new UsuarioPrestador();
		u.setDocumento(documento);
		u.setSenha(senha);
		u.setNovaSenha(novaSenha);
		u.setEmail("t3w@ex.com");
		u.setTipoDocumento(TipoDocumento.CPF);
		// Every request class used here must have a public no-argument constructor and a
		// setUsuarioPrestador method.
		T pedido = tipo.getConstructor().newInstance();
		tipo.getMethod("setUsuarioPrestador", UsuarioPrestador.class).invoke(pedido, u);
		return pedido;
	}

	private static boolean validar(IServicoPrestador servico, String senha) throws Exception {
		return servico.validarUsuarioPrestador(pedido(ValidarUsuarioPrestador.class, DOC, senha, null)).getValidarUsuarioPrestadorResult().isSucesso();
	}

	@Test
	void servicoPrestador() throws Exception {
		IServicoPrestador servico = new ServicoPrestador(ServicoPrestador.class.getResource("ServicoPrestador.wsdl")).getBasicHttpsBindingIServicoPrestador();
		CadastrarUsuarioPrestador cadastro = pedido(CadastrarUsuarioPrestador.class, DOC, "s1", null);
		assertTrue(servico.cadastrarUsuarioPrestador(cadastro).getCadastrarUsuarioPrestadorResult().isSucesso());
		// Registering the same document again is refused.
		assertFalse(servico.cadastrarUsuarioPrestador(cadastro).getCadastrarUsuarioPrestadorResult().isSucesso());
		assertTrue(validar(servico, "s1"));
		assertFalse(validar(servico, "errada"));

		// A wrong current password is rejected, and the password stays s1.
		assertFalse(servico.alterarSenhaUsuarioPrestador(pedido(AlterarSenhaUsuarioPrestador.class, DOC, "errada", "s2"))
				.getAlterarSenhaUsuarioPrestadorResult().isSucesso());
		assertTrue(servico.alterarSenhaUsuarioPrestador(pedido(AlterarSenhaUsuarioPrestador.class, DOC, "s1", "s2"))
				.getAlterarSenhaUsuarioPrestadorResult().isSucesso());
		assertTrue(validar(servico, "s2"));

		RetornoUsuarioPrestador recuperado = servico.recuperarSenhaUsuarioPrestador(pedido(RecuperarSenhaUsuarioPrestador.class, DOC, null, null))
				.getRecuperarSenhaUsuarioPrestadorResult();
		// The recovery message includes the e-mail set in pedido.
		assertTrue(recuperado.isSucesso() && recuperado.getMensagem().contains("t3w@ex.com"), recuperado.getMensagem());
		// An unregistered document cannot recover a password.
		assertFalse(servico.recuperarSenhaUsuarioPrestador(pedido(RecuperarSenhaUsuarioPrestador.class, "333.000.000-99", null, null))
				.getRecuperarSenhaUsuarioPrestadorResult().isSucesso());
	}

	private static IServiceInterfaceRequest request(String... parametros) {
		Map<String, String> valores = new HashMap<String, String>();
		// Arguments come in key/value pairs, for example "cpf", "123.456.789-09".
		for (int i = 0; i < parametros.length; i += 2) {
			valores.put(parametros[i], parametros[i + 1]);
		}
		// Every method on the proxy answers with the value stored under its first argument, or
		// null when there is none.
		return (IServiceInterfaceRequest) Proxy.newProxyInstance(IServiceInterfaceRequest.class.getClassLoader(),
				new Class<?>[] { IServiceInterfaceRequest.class }, (proxy, method, args) -> valores.get(args[0]));
	}

	@Test
	void beneficiarioWebServiceManager() throws Exception {
		Beneficiario servico = BeneficiarioFixture.novo("3303000000001", "T3W-1", 3303, "T3W-TK-1");
		BeneficiarioWebServiceManager ws = new BeneficiarioWebServiceManager();
		ConsultarTokenResponse consulta = ws.consultarToken("T3W-TK-1");
		assertTrue(consulta.isResultado());
		assertFalse(ws.consultarToken("T3W-NENHUM").isResultado());

		BeneficionarioTO to = ws.createBeneficionarioTO(consulta.getBeneficiario());
		// The XML date becomes dd/MM/yyyy, and the phone is DDD plus number: "11" + "987654321".
		assertEquals("03/02/1980", to.getDataNascimento());
		assertEquals("11987654321", to.getTelefone());
		assertEquals("3303", to.getCodigoEstipulante());
		assertEquals("T3W-1", to.getCodigoInternoGama());

		to.setEmail("t3w@ex.com");
		// On update, "(21) 3333-4444" is split into DDD 21 and number "33334444".
		to.setTelefone("(21) 3333-4444");
		assertTrue(ws.atualizar(to, "T3W-1").isResultado());
		assertEquals("t3w@ex.com", servico.getEmail());
		assertEquals(21, servico.getTelefone().getDdd());
		assertEquals("33334444", servico.getTelefone().getNumero());
		// An unknown internal code makes the update fail.
		assertFalse(ws.atualizar(to, "T3W-NENHUM").isResultado());

		String[] cadastro = { "numero_carteira", "3303000000001", "cpf", "123.456.789-09", "data_nascimento", "03/02/1980", "password", "Abc1",
				"confirmacao_password", "Abc1" };
		assertEquals("3303000000001", ws.cadastrarBeneficiario(request(cadastro)).getBeneficiario().getCodigoCarteirinha());
		// Index 5 holds the birth date. Swapping day and month gives 02/03/1980, which no longer
		// matches 1980-02-03, so registration fails.
		cadastro[5] = "02/03/1980";
		assertFalse(ws.cadastrarBeneficiario(request(cadastro)).isResultado());
	}
}
