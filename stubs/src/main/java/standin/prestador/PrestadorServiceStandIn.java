// Stand-in for the outside provider SOAP service (IServicoPrestador), written from its callers in this repo
// (ServicoPrestador and the request/response classes). It keeps provider users and their passwords in memory.
package standin.prestador;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;

import br.com.dalrebex.redenarede.webservice.stub.pretador.*;

@WebService(endpointInterface = "br.com.dalrebex.redenarede.webservice.stub.pretador.IServicoPrestador", targetNamespace = "http://tempuri.org/",
		serviceName = "ServicoPrestador", portName = "BasicHttpsBinding_IServicoPrestador")
public class PrestadorServiceStandIn implements IServicoPrestador {

	/** Users by document digits. */
	private static final Map<String, UsuarioPrestador> USUARIOS = new ConcurrentHashMap<>();
	private static Endpoint endpoint;

	/** Publishes the service at http://localhost:port/ServicoPrestador. */
	public static synchronized void start(int port) {
		if (endpoint == null)
			endpoint = Endpoint.publish("http://localhost:" + port + "/ServicoPrestador", new PrestadorServiceStandIn());
	}

	private static String chave(UsuarioPrestador u) {
		return u == null || u.getDocumento() == null ? "" : u.getDocumento().replaceAll("\\D", "");
	}

	/** The stored user when the given one has its document and password. */
	private static UsuarioPrestador autenticado(UsuarioPrestador u) {
		UsuarioPrestador salvo = USUARIOS.get(chave(u));
		return salvo != null && salvo.getSenha().equals(u.getSenha()) ? salvo : null;
	}

	private static RetornoUsuarioPrestador retorno(boolean sucesso, String mensagem) {
		RetornoUsuarioPrestador retorno = new RetornoUsuarioPrestador();
		retorno.setSucesso(sucesso);
		retorno.setMensagem(mensagem);
		return retorno;
	}

	@Override
	public ValidarUsuarioPrestadorResponse validarUsuarioPrestador(ValidarUsuarioPrestador request) {
		boolean valido = autenticado(request.getUsuarioPrestador()) != null;
		ValidarUsuarioPrestadorResponse response = new ValidarUsuarioPrestadorResponse();
		response.setValidarUsuarioPrestadorResult(retorno(valido, valido ? "Usuário válido." : "Usuário ou senha inválidos."));
		return response;
	}

	@Override
	public CadastrarUsuarioPrestadorResponse cadastrarUsuarioPrestador(CadastrarUsuarioPrestador request) {
		UsuarioPrestador u = request.getUsuarioPrestador();
		CadastrarUsuarioPrestadorResponse response = new CadastrarUsuarioPrestadorResponse();
		if (chave(u).isEmpty() || u.getSenha() == null || u.getSenha().isEmpty())
			response.setCadastrarUsuarioPrestadorResult(retorno(false, "Informe o documento e a senha."));
		else if (USUARIOS.putIfAbsent(chave(u), u) != null)
			response.setCadastrarUsuarioPrestadorResult(retorno(false, "Usuário já cadastrado."));
		else
			response.setCadastrarUsuarioPrestadorResult(retorno(true, "Usuário cadastrado."));
		return response;
	}

	@Override
	public AlterarSenhaUsuarioPrestadorResponse alterarSenhaUsuarioPrestador(AlterarSenhaUsuarioPrestador request) {
		UsuarioPrestador u = request.getUsuarioPrestador();
		UsuarioPrestador salvo = autenticado(u);
		AlterarSenhaUsuarioPrestadorResponse response = new AlterarSenhaUsuarioPrestadorResponse();
		if (salvo == null || u.getNovaSenha() == null || u.getNovaSenha().isEmpty()) {
			response.setAlterarSenhaUsuarioPrestadorResult(retorno(false, "Usuário ou senha inválidos."));
		} else {
			salvo.setSenha(u.getNovaSenha());
			response.setAlterarSenhaUsuarioPrestadorResult(retorno(true, "Senha alterada."));
		}
		return response;
	}

	@Override
	public RecuperarSenhaUsuarioPrestadorResponse recuperarSenhaUsuarioPrestador(RecuperarSenhaUsuarioPrestador request) {
		UsuarioPrestador salvo = USUARIOS.get(chave(request.getUsuarioPrestador()));
		RecuperarSenhaUsuarioPrestadorResponse response = new RecuperarSenhaUsuarioPrestadorResponse();
		response.setRecuperarSenhaUsuarioPrestadorResult(salvo == null ? retorno(false, "Usuário não encontrado.")
				: retorno(true, "Senha enviada para " + salvo.getEmail() + "."));
		return response;
	}

}
