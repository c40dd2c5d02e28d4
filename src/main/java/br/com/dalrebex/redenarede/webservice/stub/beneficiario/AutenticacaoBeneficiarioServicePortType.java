/*
 * Defines the SOAP contract for a remote beneficiary authentication service as a JAX-WS service
 * endpoint interface, from which the runtime builds a client proxy. Its seven operations cover
 * token lookup, password recovery, change and creation (plus a GSP variant), authentication and
 * updating registration data. Each method takes one JAXB request object and returns its matching
 * response. For example, autenticar sends an Autenticar holding operadora and
 * autenticacaoBeneficiario and gets back an AutenticarResponse carrying a Beneficiario. Likewise,
 * atualizarBeneficiario sends an AtualizarBeneficiario whose params element is required and
 * returns the AtualizarBeneficiarioResponse type whose isResultado and getMensagem the REST
 * endpoint reads.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;

@WebService(name = "AutenticacaoBeneficiarioServicePortType", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Registers ObjectFactory with the JAXB context built for this interface. As a result, the
    // classes and element declarations it provides are known when requests are marshalled and
    // responses unmarshalled, in addition to the types named directly in the method signatures.
    ObjectFactory.class
})
public interface AutenticacaoBeneficiarioServicePortType {


    /**
     * Consultar token
     * 
     * @param consultarToken
     * @return
     *     returns ConsultarTokenResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:consultarToken")
    @WebResult(name = "consultarTokenResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:consultarTokenRequest", output = "urn:consultarTokenResponse")
    public ConsultarTokenResponse consultarToken(
        @WebParam(name = "consultarToken", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        ConsultarToken consultarToken)
        throws AutenticacaoBeneficiarioService
    ;

    /**
     * Recuperar senha
     * 
     * @param recuperarSenha
     * @return
     *     returns RecuperarSenhaResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:recuperarSenha")
    @WebResult(name = "recuperarSenhaResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:recuperarSenhaRequest", output = "urn:recuperarSenhaResponse")
    public RecuperarSenhaResponse recuperarSenha(
        @WebParam(name = "recuperarSenha", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        RecuperarSenha recuperarSenha)
        throws AutenticacaoBeneficiarioService
    ;

    /**
     * Trocar senha
     * 
     * @param trocarSenha
     * @return
     *     returns TrocarSenhaResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:trocarSenha")
    @WebResult(name = "trocarSenhaResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:trocarSenhaRequest", output = "urn:trocarSenhaResponse")
    public TrocarSenhaResponse trocarSenha(
        @WebParam(name = "trocarSenha", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        TrocarSenha trocarSenha)
        throws AutenticacaoBeneficiarioService
    ;

    /**
     * Criar senha
     * 
     * @param criarSenha
     * @return
     *     returns CriarSenhaResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:criarSenha")
    @WebResult(name = "criarSenhaResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:criarSenhaRequest", output = "urn:criarSenhaResponse")
    public CriarSenhaResponse criarSenha(
        @WebParam(name = "criarSenha", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        CriarSenha criarSenha)
        throws AutenticacaoBeneficiarioService
    ;

    /**
     * Criar senha GSP
     * 
     * @param criarSenhaGsp
     * @return
     *     returns CriarSenhaGspResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:criarSenhaGsp")
    @WebResult(name = "criarSenhaGspResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:criarSenhaGspRequest", output = "urn:criarSenhaGspResponse")
    public CriarSenhaGspResponse criarSenhaGsp(
        @WebParam(name = "criarSenhaGsp", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        CriarSenhaGsp criarSenhaGsp)
        throws AutenticacaoBeneficiarioService
    ;

    /**
     * Autenticar beneficiario
     * 
     * @param autenticar
     * @return
     *     returns AutenticarResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:autenticar")
    @WebResult(name = "autenticarResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:autenticarRequest", output = "urn:autenticarResponse")
    public AutenticarResponse autenticar(
        @WebParam(name = "autenticar", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        Autenticar autenticar)
        throws AutenticacaoBeneficiarioService
    ;

    /**
     * Atualiza dados cadastrais do beneficiário
     * 
     * @param atualizarBeneficiario
     * @return
     *     returns AtualizarBeneficiarioResponse
     * @throws AutenticacaoBeneficiarioService
     */
    @WebMethod(action = "urn:atualizarBeneficiario")
    @WebResult(name = "atualizarBeneficiarioResponse", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
    @Action(input = "urn:atualizarBeneficiarioRequest", output = "urn:atualizarBeneficiarioResponse")
    public AtualizarBeneficiarioResponse atualizarBeneficiario(
        @WebParam(name = "atualizarBeneficiario", targetNamespace = "http://service.autenticacao.ws.tempoassist.com.br", partName = "parameters")
        AtualizarBeneficiario atualizarBeneficiario)
        throws AutenticacaoBeneficiarioService
    ;

}
