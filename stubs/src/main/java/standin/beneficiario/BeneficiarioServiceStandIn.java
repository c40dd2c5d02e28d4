// Stand-in for the outside beneficiary SOAP service (AutenticacaoBeneficiarioServicePortType), written from its
// callers in this repo. It keeps beneficiaries, their passwords and their tokens in memory.
package standin.beneficiario;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jws.WebService;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.ws.Endpoint;

import br.com.dalrebex.redenarede.webservice.stub.beneficiario.*;

@WebService(endpointInterface = "br.com.dalrebex.redenarede.webservice.stub.beneficiario.AutenticacaoBeneficiarioServicePortType",
		targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", serviceName = "AutenticacaoBeneficiarioService",
		portName = "AutenticacaoBeneficiarioServicePort")
public class BeneficiarioServiceStandIn implements AutenticacaoBeneficiarioServicePortType {

	/** Beneficiaries by card number (codigoCarteirinha). */
	private static final Map<String, Beneficiario> BENEFICIARIOS = new ConcurrentHashMap<>();
	/** Passwords by card number. */
	private static final Map<String, String> SENHAS = new ConcurrentHashMap<>();
	/** Card numbers by token. */
	private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
	/**
	 * All state is static and in memory, so every caller of addBeneficiario or addToken and every
	 * published instance share the same beneficiaries, passwords and tokens. Nothing survives the
	 * end of the process.
	 */
	private static Endpoint endpoint;

	/**
	 * Publishes the service at http://localhost:port/AutenticacaoBeneficiarioService. When the system property
	 * beneficiario.ws.seed names a file, its beneficiaries are loaded first, one a line, ';' separated:
	 * codigoCarteirinha;codigo;nome;cpf;dataNascimento(yyyy-MM-dd);nomeMae;rg;orgaoEmissor;email;telefone(digits);
	 * codigoEstipulante;codigoSubEstipulante;codigoPlano[;token]. Blank lines and lines starting with # are skipped.
	 */
	public static synchronized void start(int port) {
		if (endpoint != null)
			return;
		String seed = System.getProperty("beneficiario.ws.seed");
		if (seed != null && !seed.isEmpty())
			carregar(seed);
		endpoint = Endpoint.publish("http://localhost:" + port + "/AutenticacaoBeneficiarioService", new BeneficiarioServiceStandIn());
	}

	public static void addBeneficiario(Beneficiario beneficiario) {
		BENEFICIARIOS.put(beneficiario.getCodigoCarteirinha(), beneficiario);
	}

	public static void addToken(String token, String codigoCarteirinha) {
		TOKENS.put(token, codigoCarteirinha);
	}

	private static void carregar(String arquivo) {
		try {
			for (String linha : Files.readAllLines(Paths.get(arquivo), StandardCharsets.UTF_8)) {
				if (linha.isBlank() || linha.startsWith("#"))
					continue;
				String[] c = linha.split(";", -1);
				Beneficiario b = new Beneficiario();
				b.setCodigoCarteirinha(c[0]);
				b.setCodigo(c[1]);
				b.setNome(c[2]);
				b.setCpf(c[3]);
				b.setDataNascimento(DatatypeFactory.newInstance().newXMLGregorianCalendar(c[4]));
				b.setNomeMae(c[5]);
				b.setRg(c[6]);
				b.setOrgaoEmissor(c[7]);
				b.setEmail(c[8]);
				Telefone telefone = new Telefone();
				telefone.setDdd(Integer.valueOf(c[9].substring(0, 2)));
				telefone.setNumero(c[9].substring(2));
				b.setTelefone(telefone);
				b.setEmpresa(empresa(c[10]));
				b.setSubestipulante(empresa(c[11]));
				Plano plano = new Plano();
				plano.setCodigo(Integer.valueOf(c[12]));
				b.setPlano(plano);
				addBeneficiario(b);
				if (c.length > 13 && !c[13].isBlank())
					addToken(c[13], c[0]);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Não foi possível carregar " + arquivo, e);
		}
	}

	private static Empresa empresa(String codigo) {
		Empresa empresa = new Empresa();
		empresa.setCodigo(Integer.valueOf(codigo));
		return empresa;
	}

	private static <T extends ServiceResponse> T resposta(T response, boolean resultado, String mensagem) {
		response.setResultado(resultado);
		response.setCodigoErro(resultado ? 0 : 1);
		response.setMensagem(mensagem);
		return response;
	}

	/** Same birth date, and the same CPF digits when a CPF is given. */
	private static boolean confere(Beneficiario b, XMLGregorianCalendar dataNascimento, String cpf) {
		XMLGregorianCalendar data = b == null ? null : b.getDataNascimento();
		return data != null && dataNascimento != null && data.getYear() == dataNascimento.getYear()
				&& data.getMonth() == dataNascimento.getMonth() && data.getDay() == dataNascimento.getDay()
				&& (cpf == null || cpf.isBlank() || cpf.replaceAll("\\D", "").equals(String.valueOf(b.getCpf()).replaceAll("\\D", "")));
	}

	private static Beneficiario porUsuario(AutenticacaoBeneficiario a) {
		return a == null || a.getUsuario() == null ? null : BENEFICIARIOS.get(a.getUsuario());
	}

	private static <T extends ServiceResponse> T definirSenha(AutenticacaoBeneficiario a, T response) {
		if (!confere(porUsuario(a), a == null ? null : a.getDataNascimento(), a == null ? null : a.getCpf()))
			return resposta(response, false, "Beneficiário não encontrado.");
		if (a.getSenha() == null || a.getSenha().isEmpty())
			return resposta(response, false, "Informe a senha.");
		SENHAS.put(a.getUsuario(), a.getSenha());
		return resposta(response, true, "Senha definida.");
	}

	@Override
	public ConsultarTokenResponse consultarToken(ConsultarToken consultarToken) {
		String token = consultarToken.getToken();
		String carteirinha = token == null ? null : TOKENS.get(token);
		Beneficiario b = carteirinha == null ? null : BENEFICIARIOS.get(carteirinha);
		ConsultarTokenResponse response = new ConsultarTokenResponse();
		if (b == null)
			return resposta(response, false, "Token inválido.");
		// Tokens come only from the seed file or addToken, and they never expire. A lookup also
		// writes the token onto the shared Beneficiario object, so later replies carrying that
		// object include it.
		b.setToken(token);
		response.setBeneficiario(b);
		return resposta(response, true, null);
	}

	@Override
	public CriarSenhaGspResponse criarSenhaGsp(CriarSenhaGsp criarSenhaGsp) {
		CriarSenhaGsp2 p = criarSenhaGsp.getParams();
		CriarSenhaGspResponse response = new CriarSenhaGspResponse();
		Beneficiario b = p == null || p.getCodigoCarteirinha() == null ? null : BENEFICIARIOS.get(p.getCodigoCarteirinha());
		if (!confere(b, p == null ? null : p.getDataNascimento(), p == null ? null : p.getCpf()))
			return resposta(response, false, "Beneficiário não encontrado. Confira a carteirinha, a data de nascimento e o CPF.");
		if (p.getSenha() == null || p.getSenha().isEmpty() || !p.getSenha().equals(p.getConfirmacaoSenha()))
			return resposta(response, false, "A senha e a confirmação da senha não conferem.");
		SENHAS.put(b.getCodigoCarteirinha(), p.getSenha());
		response.setBeneficiario(b);
		return resposta(response, true, null);
	}

	@Override
	public AtualizarBeneficiarioResponse atualizarBeneficiario(AtualizarBeneficiario atualizarBeneficiario) {
		AtualizarBeneficiario2 p = atualizarBeneficiario.getParams();
		Beneficiario b = BENEFICIARIOS.values().stream().filter(x -> p != null && x.getCodigo() != null && x.getCodigo().equals(p.getCodigo()))
				.findFirst().orElse(null);
		if (b == null)
			return resposta(new AtualizarBeneficiarioResponse(), false, "Beneficiário não encontrado.");
		if (p.getNome() != null) b.setNome(p.getNome());
		if (p.getCpf() != null) b.setCpf(p.getCpf());
		if (p.getDataNascimento() != null) b.setDataNascimento(p.getDataNascimento());
		if (p.getNomeMae() != null) b.setNomeMae(p.getNomeMae());
		if (p.getRg() != null) b.setRg(p.getRg());
		if (p.getOrgaoEmissor() != null) b.setOrgaoEmissor(p.getOrgaoEmissor());
		if (p.getEmail() != null) b.setEmail(p.getEmail());
		if (p.getTelefone() != null) b.setTelefone(p.getTelefone());
		return resposta(new AtualizarBeneficiarioResponse(), true, null);
	}

	@Override
	public AutenticarResponse autenticar(Autenticar autenticar) {
		AutenticacaoBeneficiario a = autenticar.getAutenticacaoBeneficiario();
		Beneficiario b = porUsuario(a);
		AutenticarResponse response = new AutenticarResponse();
		if (b == null || a.getSenha() == null || !a.getSenha().equals(SENHAS.get(a.getUsuario())))
			return resposta(response, false, "Usuário ou senha inválidos.");
		response.setBeneficiario(b);
		return resposta(response, true, null);
	}

	@Override
	public CriarSenhaResponse criarSenha(CriarSenha criarSenha) {
		return definirSenha(criarSenha.getAutenticacaoBeneficiario(), new CriarSenhaResponse());
	}

	@Override
	public TrocarSenhaResponse trocarSenha(TrocarSenha trocarSenha) {
		return definirSenha(trocarSenha.getAutenticacaoBeneficiario(), new TrocarSenhaResponse());
	}

	@Override
	public RecuperarSenhaResponse recuperarSenha(RecuperarSenha recuperarSenha) {
		AutenticacaoBeneficiario a = recuperarSenha.getAutenticacaoBeneficiario();
		Beneficiario b = porUsuario(a);
		if (b == null || !confere(b, a.getDataNascimento(), a.getCpf()) || !SENHAS.containsKey(a.getUsuario()))
			return resposta(new RecuperarSenhaResponse(), false, "Beneficiário não encontrado.");
		// Nothing is sent here. The reply only names the e-mail on record and reports success
		// whenever a password has been set for that card.
		return resposta(new RecuperarSenhaResponse(), true, "Senha enviada para " + b.getEmail() + ".");
	}

}
