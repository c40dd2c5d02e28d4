/*
 * Lists the document kinds exchanged with the service; value and fromValue use the constant names,
 * so fromValue throws IllegalArgumentException on any other string.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TipoDocumento", namespace = "http://schemas.datacontract.org/2004/07/Dalrebex.GSP.Dominio.Comuns")
@XmlEnum
public enum TipoDocumento {

    CPF,
    CNPJ,
    RG;

    public String value() {
        return name();
    }

    public static TipoDocumento fromValue(String v) {
        return valueOf(v);
    }

}
