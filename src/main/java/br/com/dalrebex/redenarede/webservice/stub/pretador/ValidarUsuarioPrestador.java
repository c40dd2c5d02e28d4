package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for ValidarUsuarioPrestador, holding the user to be checked as its only element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuarioPrestador" })
@XmlRootElement(name = "ValidarUsuarioPrestador")
public class ValidarUsuarioPrestador {

    // The field name is the element name. nillable sends a null user as an explicit nil element.
    @XmlElement(nillable = true)
    protected UsuarioPrestador usuarioPrestador;

    /**
     * Gets the value of the usuarioPrestador property.
     * 
     * @return
     *     possible object is
     *     {@link UsuarioPrestador }
     *     
     */
    public UsuarioPrestador getUsuarioPrestador() {
        return usuarioPrestador;
    }

    /**
     * Sets the value of the usuarioPrestador property.
     * 
     * @param value
     *     allowed object is
     *     {@link UsuarioPrestador }
     *     
     */
    public void setUsuarioPrestador(UsuarioPrestador value) {
        this.usuarioPrestador = value;
    }

}
