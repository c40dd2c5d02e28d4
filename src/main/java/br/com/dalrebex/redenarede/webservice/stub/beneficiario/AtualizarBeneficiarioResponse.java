/*
 * JAXB root element atualizarBeneficiarioResponse; it declares no fields, so its whole content
 * comes from ServiceResponse.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind fields directly instead of getters and setters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "atualizarBeneficiarioResponse")
public class AtualizarBeneficiarioResponse extends ServiceResponse {

}
