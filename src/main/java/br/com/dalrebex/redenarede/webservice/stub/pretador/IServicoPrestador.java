/*
 * Declares the client-side contract of a SOAP service with four operations that validate,
 * register, change the password of, and recover the password of a provider user. Each method takes
 * one request object and returns one response object. A proxy implementing this interface comes
 * from ServicoPrestador, and JAX-WS turns each call into a SOAP message whose body is the
 * JAXB-marshalled request. The action strings on each method set the SOAPAction header and the
 * WS-Addressing actions, so they must stay equal to the values in the service's WSDL for the call
 * to reach the right operation.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;

@WebService(targetNamespace = "http://tempuri.org/", name = "IServicoPrestador")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface IServicoPrestador {


    /**
     * 
     * @param validarUsuarioPrestador
     * @return
     *     returns ValidarUsuarioPrestadorResponse
     */
    @WebMethod(operationName = "ValidarUsuarioPrestador", action = "http://tempuri.org/IServicoPrestador/ValidarUsuarioPrestador")
    @WebResult(name = "ValidarUsuarioPrestadorResponse", targetNamespace = "http://tempuri.org/", partName = "parameters")
    @Action(input = "http://tempuri.org/IServicoPrestador/ValidarUsuarioPrestador", output = "http://tempuri.org/IServicoPrestador/ValidarUsuarioPrestadorResponse")
    public ValidarUsuarioPrestadorResponse validarUsuarioPrestador(
        @WebParam(partName = "parameters", name = "ValidarUsuarioPrestador", targetNamespace = "http://tempuri.org/")
        ValidarUsuarioPrestador validarUsuarioPrestador);

    /**
     * 
     * @param cadastrarUsuarioPrestador
     * @return
     *     returns CadastrarUsuarioPrestadorResponse
     */
    @WebMethod(operationName = "CadastrarUsuarioPrestador", action = "http://tempuri.org/IServicoPrestador/CadastrarUsuarioPrestador")
    @WebResult(name = "CadastrarUsuarioPrestadorResponse", targetNamespace = "http://tempuri.org/", partName = "parameters")
    @Action(input = "http://tempuri.org/IServicoPrestador/CadastrarUsuarioPrestador", output = "http://tempuri.org/IServicoPrestador/CadastrarUsuarioPrestadorResponse")
    public CadastrarUsuarioPrestadorResponse cadastrarUsuarioPrestador(
        @WebParam(partName = "parameters", name = "CadastrarUsuarioPrestador", targetNamespace = "http://tempuri.org/")
        CadastrarUsuarioPrestador cadastrarUsuarioPrestador);

    /**
     * 
     * @param alterarSenhaUsuarioPrestador
     * @return
     *     returns AlterarSenhaUsuarioPrestadorResponse
     */
    @WebMethod(operationName = "AlterarSenhaUsuarioPrestador", action = "http://tempuri.org/IServicoPrestador/AlterarSenhaUsuarioPrestador")
    @WebResult(name = "AlterarSenhaUsuarioPrestadorResponse", targetNamespace = "http://tempuri.org/", partName = "parameters")
    @Action(input = "http://tempuri.org/IServicoPrestador/AlterarSenhaUsuarioPrestador", output = "http://tempuri.org/IServicoPrestador/AlterarSenhaUsuarioPrestadorResponse")
    public AlterarSenhaUsuarioPrestadorResponse alterarSenhaUsuarioPrestador(
        @WebParam(partName = "parameters", name = "AlterarSenhaUsuarioPrestador", targetNamespace = "http://tempuri.org/")
        AlterarSenhaUsuarioPrestador alterarSenhaUsuarioPrestador);

    /**
     * 
     * @param recuperarSenhaUsuarioPrestador
     * @return
     *     returns RecuperarSenhaUsuarioPrestadorResponse
     */
    @WebMethod(operationName = "RecuperarSenhaUsuarioPrestador", action = "http://tempuri.org/IServicoPrestador/RecuperarSenhaUsuarioPrestador")
    @WebResult(name = "RecuperarSenhaUsuarioPrestadorResponse", targetNamespace = "http://tempuri.org/", partName = "parameters")
    @Action(input = "http://tempuri.org/IServicoPrestador/RecuperarSenhaUsuarioPrestador", output = "http://tempuri.org/IServicoPrestador/RecuperarSenhaUsuarioPrestadorResponse")
    public RecuperarSenhaUsuarioPrestadorResponse recuperarSenhaUsuarioPrestador(
        @WebParam(partName = "parameters", name = "RecuperarSenhaUsuarioPrestador", targetNamespace = "http://tempuri.org/")
        RecuperarSenhaUsuarioPrestador recuperarSenhaUsuarioPrestador);

}
