package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for RecuperarSenhaUsuarioPrestador, carrying the user whose password is to be
 * recovered as its only element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuarioPrestador" })
@XmlRootElement(name = "RecuperarSenhaUsuarioPrestador")
public class RecuperarSenhaUsuarioPrestador {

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
