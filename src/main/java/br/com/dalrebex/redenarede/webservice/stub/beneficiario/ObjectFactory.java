/*
 * Registers with JAXB, through @XmlRegistry, the classes of this package and one global element,
 * and supplies a factory method per class. Each create method returns a fresh instance with every
 * field unset. createAutenticacaoBeneficiarioService instead wraps a string in a JAXBElement, so
 * the string can be marshalled as a root element that has no class of its own.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name for the string element. Its namespace is the same as the package default set
     * in package-info, and the local name must match the element declaration below.
     */
    private final static QName _AutenticacaoBeneficiarioService_QNAME = new QName("http://service.autenticacao.ws.tempoassist.com.br", "AutenticacaoBeneficiarioService");

    /**
     * JAXB can instantiate this registry reflectively, which needs the public no-argument
     * constructor.
     */
    public ObjectFactory() {
    }

    public AutenticacaoBeneficiario createAutenticacaoBeneficiario() {
        return new AutenticacaoBeneficiario();
    }

    public Plano createPlano() {
        return new Plano();
    }

    public AutenticarResponse createAutenticarResponse() {
        return new AutenticarResponse();
    }

    public RecuperarSenha createRecuperarSenha() {
        return new RecuperarSenha();
    }

    public Autenticar createAutenticar() {
        return new Autenticar();
    }

    public Token createToken() {
        return new Token();
    }

    public Hierarquia createHierarquia() {
        return new Hierarquia();
    }

    public Enumerado createEnumerado() {
        return new Enumerado();
    }

    public DadosPessoais createDadosPessoais() {
        return new DadosPessoais();
    }

    public CriarSenhaGsp2 createCriarSenhaGsp2() {
        return new CriarSenhaGsp2();
    }

    public ConsultarTokenResponse createConsultarTokenResponse() {
        return new ConsultarTokenResponse();
    }

    public UnidadeFuncional createUnidadeFuncional() {
        return new UnidadeFuncional();
    }

    public RecuperarSenhaResponse createRecuperarSenhaResponse() {
        return new RecuperarSenhaResponse();
    }

    public Operadora createOperadora() {
        return new Operadora();
    }

    public ConsultarToken createConsultarToken() {
        return new ConsultarToken();
    }

    public ServiceResponse createServiceResponse() {
        return new ServiceResponse();
    }

    public Empresa createEmpresa() {
        return new Empresa();
    }

    public Telefone createTelefone() {
        return new Telefone();
    }

    /**
     * Returns this package's Enum class, not java.lang.Enum.
     */
    public Enum createEnum() {
        return new Enum();
    }

    public Endereco createEndereco() {
        return new Endereco();
    }

    public Beneficiario createBeneficiario() {
        return new Beneficiario();
    }

    public CriarSenhaGsp createCriarSenhaGsp() {
        return new CriarSenhaGsp();
    }

    public CriarSenha createCriarSenha() {
        return new CriarSenha();
    }

    public TrocarSenhaResponse createTrocarSenhaResponse() {
        return new TrocarSenhaResponse();
    }

    public TipoBeneficiario createTipoBeneficiario() {
        return new TipoBeneficiario();
    }

    public CriarSenhaResponse createCriarSenhaResponse() {
        return new CriarSenhaResponse();
    }

    public CriarSenhaGspResponse createCriarSenhaGspResponse() {
        return new CriarSenhaGspResponse();
    }

    public Contato createContato() {
        return new Contato();
    }

    public TrocarSenha createTrocarSenha() {
        return new TrocarSenha();
    }

    /**
     * The declaration tells JAXB that an element with this namespace and local name carries string
     * content, so unmarshalling it yields a JAXBElement whose getValue is the text.
     */
    @XmlElementDecl(namespace = "http://service.autenticacao.ws.tempoassist.com.br", name = "AutenticacaoBeneficiarioService")
    public JAXBElement<String> createAutenticacaoBeneficiarioService(String value) {
        // A null scope marks the element as global rather than local to a class, and a null value
        // gives an element whose content is nil.
        return new JAXBElement<String>(_AutenticacaoBeneficiarioService_QNAME, String.class, null, value);
    }

}
