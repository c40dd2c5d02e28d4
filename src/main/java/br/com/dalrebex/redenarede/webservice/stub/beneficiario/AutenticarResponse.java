package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response for autenticar. Fields declared in ServiceResponse are inherited and come before
 * beneficiario.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "beneficiario"
})
@XmlRootElement(name = "autenticarResponse")
public class AutenticarResponse extends ServiceResponse {



    // Null when the response carries no beneficiario element.
    protected Beneficiario beneficiario;

    /**
     * Obtém o valor da propriedade beneficiario.
     *
     * @return
     *     possible object is
     *     {@link Beneficiario }
     *
     */
    public Beneficiario getBeneficiario() {
        return beneficiario;
    }

    /**
     * Define o valor da propriedade beneficiario.
     *
     * @param value
     *     allowed object is
     *     {@link Beneficiario }
     *
     */
    public void setBeneficiario(Beneficiario value) {
        this.beneficiario = value;
    }


}
