/*
 * Carries an enumeration value as a nullable ordinal and name pair that JAXB maps to XML in the
 * shared schema namespace.
 */
package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Inside this package the simple name Enum resolves to this class rather than java.lang.Enum, so
 * code here needs the full name to reach the language type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Enum", namespace = "http://ws.common.tempoassist.com.br/schema", propOrder = {
    "ordinal",
    "name"
})
public class Enum {

    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected Integer ordinal;
    @XmlElement(namespace = "http://ws.common.tempoassist.com.br/schema", nillable = true)
    protected String name;

    public Integer getOrdinal() {
        return ordinal;
    }

    public void setOrdinal(Integer value) {
        this.ordinal = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
