package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for the AlterarSenhaUsuarioPrestador operation. With field access and no element
 * name given, the field name is the XML element name, so renaming the field changes the message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuarioPrestador" })
@XmlRootElement(name = "AlterarSenhaUsuarioPrestador")
public class AlterarSenhaUsuarioPrestador {

    // nillable makes a null user go out as an explicit nil element instead of being left out.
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
