/*
 * Root element recuperarSenhaResponse adds nothing to ServiceResponse, so its XML holds only the
 * inherited resultado, codigoErro and mensagem elements.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "recuperarSenhaResponse")
public class RecuperarSenhaResponse
extends ServiceResponse
{


}
