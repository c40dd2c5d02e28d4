/*
 * Carries a token value with two calendar dates, a numeric beneficiary code and a user name, bound
 * by JAXB field by field in the same namespace as TipoBeneficiario.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Token", namespace = "http://ws.beneficiario.tempoassist.com.br/schema", propOrder = {
    "valor",
    "dataAcesso",
    "dataExpiracao",
    "codigoBeneficiario",
    "usuario"
})
public class Token {

    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    protected String valor;
    // @XmlSchemaType date makes JAXB write only the calendar date and any timezone offset, so
    // hours, minutes and seconds set on this calendar are not sent.
    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataAcesso;
    // The expiry date uses the same date-only mapping as dataAcesso.
    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataExpiracao;
    // The beneficiary code is a nullable Integer, null when the element is absent or nil.
    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    protected Integer codigoBeneficiario;
    @XmlElement(namespace = "http://ws.beneficiario.tempoassist.com.br/schema", nillable = true)
    protected String usuario;

    public String getValor() {
        return valor;
    }

    public void setValor(String value) {
        this.valor = value;
    }

    // Returns the stored calendar object itself. Since XMLGregorianCalendar is mutable, changing
    // the returned value changes this token.
    public XMLGregorianCalendar getDataAcesso() {
        return dataAcesso;
    }

    public void setDataAcesso(XMLGregorianCalendar value) {
        this.dataAcesso = value;
    }

    public XMLGregorianCalendar getDataExpiracao() {
        return dataExpiracao;
    }

    public void setDataExpiracao(XMLGregorianCalendar value) {
        this.dataExpiracao = value;
    }

    public Integer getCodigoBeneficiario() {
        return codigoBeneficiario;
    }

    public void setCodigoBeneficiario(Integer value) {
        this.codigoBeneficiario = value;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String value) {
        this.usuario = value;
    }

}
