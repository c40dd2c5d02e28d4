/*
 * Represents a phone number as area code, number and extension, bound by JAXB field by field in
 * the shared schema namespace.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Telefone", namespace = "http://ws.common.tempoassist.com.br/schema", propOrder = {
    "ddd",
    "numero",
    "ramal"
})
public class Telefone {

    // The area code is an Integer, so leading zeros are not kept: an XML value of 011 reads back
    // as 11 and is written out as 11.
    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected Integer ddd;
    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected String numero;
    // The extension is an Integer too, and stays null when none is sent.
    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected Integer ramal;

    public Integer getDdd() {
        return ddd;
    }

    public void setDdd(Integer value) {
        this.ddd = value;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String value) {
        this.numero = value;
    }

    public Integer getRamal() {
        return ramal;
    }

    public void setRamal(Integer value) {
        this.ramal = value;
    }

}
