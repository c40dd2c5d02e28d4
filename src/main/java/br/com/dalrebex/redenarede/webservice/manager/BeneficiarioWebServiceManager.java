/*
 * Wraps the beneficiary SOAP port so that each public method only builds its own request. chamar
 * resolves the port once from the config file, runs the operation and turns any failure into a
 * PortalException. consultarToken, cadastrarBeneficiario and atualizar fill generated request
 * objects from a token, the HTTP request's parameters or a BeneficionarioTO.
 * createBeneficionarioTO maps a returned Beneficiario back into a BeneficionarioTO. Dates are
 * dd/MM/yyyy text on the portal side and xs:date on the wire. Phones are one digit string on the
 * portal side and a DDD plus number pair on the wire.
 */
package br.com.dalrebex.redenarede.webservice.manager;

import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AtualizarBeneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AtualizarBeneficiario2;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AtualizarBeneficiarioResponse;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AutenticacaoBeneficiarioServicePortType;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.ConsultarToken;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.ConsultarTokenResponse;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.CriarSenhaGsp;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.CriarSenhaGsp2;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.CriarSenhaGspResponse;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Telefone;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import lumis.portal.PortalContext;
import lumis.portal.PortalException;
import lumis.portal.serviceinterface.IServiceInterfaceRequest;
import lumis.util.XmlUtil;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Client of the beneficiary web service. Its address is the URL of /webservice in beneficiario_ws.xml (config folder).
 * Faults and connection failures of the service come out as PortalException.
 */
public class BeneficiarioWebServiceManager {

	private static final ILogger logger = LoggerFactory.getLogger(BeneficiarioWebServiceManager.class);

	/**
	 * Qualified service name that Service.create looks up in the fetched WSDL, so it must match
	 * the service declared there.
	 */
	private static final QName SERVICE_NAME = new QName("http://service.autenticacao.ws.tempoassist.com.br", "AutenticacaoBeneficiarioService");

	/**
	 * Pattern for the portal's birth dates, where uuuu is the proleptic year: 15/07/1984 parses to
	 * 1984-07-15.
	 */
	private static final DateTimeFormatter DATA = DateTimeFormatter.ofPattern("dd/MM/uuuu");

	/**
	 * Port cached per instance. chamar creates it on the first call that reaches it, and every
	 * later call of this instance reuses it.
	 */
	private AutenticacaoBeneficiarioServicePortType port;

	/**
	 * One operation run against the port. executar may throw any checked exception, such as a
	 * service fault or a date parse error, and chamar converts it.
	 */
	private interface Chamada<T> {
		T executar(AutenticacaoBeneficiarioServicePortType port) throws Exception;
	}

	private <T> T chamar(Chamada<T> chamada) throws PortalException {
		try {
			// port is assigned only when getPort returns, so a missing or bad config file fails
			// this call and the next call tries again from the start.
			if (port == null) {
				final Document dom = XmlUtil.getDocument(new File(PortalContext.getConfigPath("/beneficiario_ws.xml")));
				final Node config = XmlUtil.selectSingleNode("/webservice", dom);
				final String address = XmlUtil.readAttributeOrNodeString(config, "URL");
				// The WSDL is fetched from the configured address with ?wsdl appended, and the
				// typed port is built from it.
				port = Service.create(new URL(address + "?wsdl"), SERVICE_NAME).getPort(AutenticacaoBeneficiarioServicePortType.class);
			}
			return chamada.executar(port);
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			logger.error("Erro no serviço de beneficiários", e);
			throw new PortalException(e.getMessage(), e);
		}
	}

	/**
	 * Wraps the token in a ConsultarToken request and returns the service's response unchanged.
	 */
	public ConsultarTokenResponse consultarToken(final String token) throws PortalException {
		return chamar(port -> {
			ConsultarToken request = new ConsultarToken();
			request.setToken(token);
			return port.consultarToken(request);
		});
	}

	/**
	 * criarSenhaGsp with the request's parameters numero_carteira, cpf, data_nascimento (dd/MM/yyyy), nome_mae,
	 * password and confirmacao_password.
	 */
	public CriarSenhaGspResponse cadastrarBeneficiario(final IServiceInterfaceRequest request) throws PortalException {
		return chamar(port -> {
			CriarSenhaGsp2 params = new CriarSenhaGsp2();
			params.setCodigoCarteirinha(request.getParameter("numero_carteira"));
			params.setCpf(request.getParameter("cpf"));
			// A blank birth date sends no date. A malformed one fails in toXmlDate and, through
			// chamar, becomes a PortalException before the request is sent.
			params.setDataNascimento(toXmlDate(request.getParameter("data_nascimento")));
			params.setNomeMae(request.getParameter("nome_mae"));
			params.setSenha(request.getParameter("password"));
			params.setConfirmacaoSenha(request.getParameter("confirmacao_password"));
			CriarSenhaGsp criarSenhaGsp = new CriarSenhaGsp();
			criarSenhaGsp.setParams(params);
			return port.criarSenhaGsp(criarSenhaGsp);
		});
	}

	/**
	 * Sends the TO's fields as an update of the beneficiary whose service code is
	 * codigoInternoGama. createBeneficionarioTO stores that same value from Beneficiario.codigo.
	 */
	public AtualizarBeneficiarioResponse atualizar(final BeneficionarioTO to, final String codigoInternoGama) throws PortalException {
		return chamar(port -> {
			AtualizarBeneficiario2 params = new AtualizarBeneficiario2();
			params.setCodigo(codigoInternoGama);
			params.setCodigoCarteirinha(to.getNumeroCarteira());
			params.setNome(to.getNome());
			params.setCpf(to.getCpf());
			params.setDataNascimento(toXmlDate(to.getDataNascimento()));
			params.setNomeMae(to.getNomeMae());
			params.setRg(to.getRg());
			params.setOrgaoEmissor(to.getOrgaoEmissor());
			params.setEmail(to.getEmail());
			// Only digits are kept from the phone: (11) 98765-4321 becomes 11987654321, which
			// splits into DDD 11 and number 987654321.
			String digitos = to.getTelefone() == null ? "" : to.getTelefone().replaceAll("\\D", "");
			// With two digits or fewer there is no number after the DDD, so the phone is left out
			// of the request.
			if (digitos.length() > 2) {
				Telefone telefone = new Telefone();
				telefone.setDdd(Integer.valueOf(digitos.substring(0, 2)));
				telefone.setNumero(digitos.substring(2));
				params.setTelefone(telefone);
			}
			AtualizarBeneficiario atualizarBeneficiario = new AtualizarBeneficiario();
			atualizarBeneficiario.setParams(params);
			return port.atualizarBeneficiario(atualizarBeneficiario);
		});
	}

	/**
	 * Reverse mapping for a beneficiary read from the service. Its date and phone come out in the
	 * forms that atualizar parses back.
	 */
	public BeneficionarioTO createBeneficionarioTO(final Beneficiario beneficiario) {
		BeneficionarioTO to = new BeneficionarioTO();
		to.setNumeroCarteira(beneficiario.getCodigoCarteirinha());
		to.setNome(beneficiario.getNome());
		to.setCpf(beneficiario.getCpf());
		XMLGregorianCalendar data = beneficiario.getDataNascimento();
		// Rebuilds dd/MM/yyyy text from the xs:date fields, so 1984-07-15 gives 15/07/1984. A
		// missing date stays null.
		to.setDataNascimento(data == null ? null : String.format("%02d/%02d/%04d", data.getDay(), data.getMonth(), data.getYear()));
		to.setNomeMae(beneficiario.getNomeMae());
		to.setRg(beneficiario.getRg());
		to.setOrgaoEmissor(beneficiario.getOrgaoEmissor());
		to.setEmail(beneficiario.getEmail());
		if (beneficiario.getTelefone() != null) {
			// DDD and number are joined without separators, so 11 and 987654321 give 11987654321,
			// which atualizar splits again after two digits. A null part becomes empty text.
			to.setTelefone(Objects.toString(beneficiario.getTelefone().getDdd(), "") + Objects.toString(beneficiario.getTelefone().getNumero(), ""));
		}
		if (beneficiario.getEmpresa() != null) {
			to.setCodigoEstipulante(String.valueOf(beneficiario.getEmpresa().getCodigo()));
		}
		if (beneficiario.getSubestipulante() != null) {
			to.setCodigoSubEstipulante(String.valueOf(beneficiario.getSubestipulante().getCodigo()));
		}
		// This code is what a later atualizar call must pass as codigoInternoGama.
		to.setCodigoInternoGama(beneficiario.getCodigo());
		return to;
	}

	/** dd/MM/yyyy text as an xs:date (null when blank). */
	private static XMLGregorianCalendar toXmlDate(String data) throws Exception {
		// Null, empty and whitespace-only text all give null, so no date value is sent.
		if (data == null || data.trim().isEmpty()) {
			return null;
		}
		// LocalDate.toString yields ISO yyyy-MM-dd, the lexical xs:date form this factory method
		// accepts. Trimming first lets padded input parse. DatatypeFactory.newInstance throws a
		// checked exception, which is why the method declares Exception.
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(LocalDate.parse(data.trim(), DATA).toString());
	}
}
