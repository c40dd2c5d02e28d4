/**
 * Sets this package's default XML namespace and makes elements without an explicit namespace
 * qualified with it.
 */
@XmlSchema(namespace = "http://service.autenticacao.ws.tempoassist.com.br", elementFormDefault = XmlNsForm.QUALIFIED)
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
