package br.com.dalrebex.redenarede.webservice.stub.beneficiario;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for the autenticar operation. Elements are written in propOrder: operadora first,
 * then autenticacaoBeneficiario. Changing that order changes the XML sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "operadora",
    "autenticacaoBeneficiario"
})
@XmlRootElement(name = "autenticar")
public class Autenticar {

    // Not marked required. Under field access, a null value is left out of the message.
    protected Operadora operadora;
    // Also optional. It is omitted from the XML when null.
    protected AutenticacaoBeneficiario autenticacaoBeneficiario;

    /**
     * Obtém o valor da propriedade operadora.
     *
     * @return
     *     possible object is
     *     {@link Operadora }
     *
     */
    public Operadora getOperadora() {
        return operadora;
    }

    /**
     * Define o valor da propriedade operadora.
     *
     * @param value
     *     allowed object is
     *     {@link Operadora }
     *
     */
    public void setOperadora(Operadora value) {
        this.operadora = value;
    }

    /**
     * Obtém o valor da propriedade autenticacaoBeneficiario.
     *
     * @return
     *     possible object is
     *     {@link AutenticacaoBeneficiario }
     *
     */
    public AutenticacaoBeneficiario getAutenticacaoBeneficiario() {
        return autenticacaoBeneficiario;
    }

    /**
     * Define o valor da propriedade autenticacaoBeneficiario.
     *
     * @param value
     *     allowed object is
     *     {@link AutenticacaoBeneficiario }
     *
     */
    public void setAutenticacaoBeneficiario(AutenticacaoBeneficiario value) {
        this.autenticacaoBeneficiario = value;
    }

}
