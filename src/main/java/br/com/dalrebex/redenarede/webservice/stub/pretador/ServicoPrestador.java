/*
 * Builds JAX-WS client proxies for IServicoPrestador over an HTTPS binding. The built-in WSDL
 * location is parsed once at class load. A bad URL is kept as an exception and thrown only when a
 * constructor without its own URL needs it. After construction, callers obtain a proxy from either
 * getter and invoke the service through it, with the handlers listed in the handler-chain resource
 * attached.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import java.net.MalformedURLException;
import java.net.URL;

import javax.jws.HandlerChain;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ServicoPrestador", targetNamespace = "http://tempuri.org/", wsdlLocation = "file:/Users/developer/lumis/project/lumisportal/lumisdata/shared/source/br.com.dalrebex.redenarede/wsdl/ServicoPrestador.wsdl")
@HandlerChain(file = "handler-chain-prestador.xml")
public class ServicoPrestador
    extends Service
{
    /**
     * After the static block, exactly one of the location and the exception is non-null, which
     * lets a parse error wait until the service is first used.
     */
    private final static URL SERVICOPRESTADOR_WSDL_LOCATION;
    private final static WebServiceException SERVICOPRESTADOR_EXCEPTION;
    private final static QName SERVICOPRESTADOR_QNAME = new QName("http://tempuri.org/", "ServicoPrestador");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("file:/Users/developer/lumis/project/lumisportal/lumisdata/shared/source/br.com.dalrebex.redenarede/wsdl/ServicoPrestador.wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SERVICOPRESTADOR_WSDL_LOCATION = url;
        SERVICOPRESTADOR_EXCEPTION = e;
    }

    /**
     * Uses the built-in WSDL location, so it throws the stored WebServiceException if that
     * location failed to parse.
     */
    public ServicoPrestador() {
        super(__getWsdlLocation(), SERVICOPRESTADOR_QNAME);
    }

    public ServicoPrestador(WebServiceFeature... features) {
        super(__getWsdlLocation(), SERVICOPRESTADOR_QNAME);
    }

    /**
     * Takes the WSDL from the caller's URL and never consults the stored parse error.
     */
    public ServicoPrestador(URL wsdlLocation) {
        super(wsdlLocation, SERVICOPRESTADOR_QNAME);
    }

    public ServicoPrestador(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICOPRESTADOR_QNAME);
    }

    public ServicoPrestador(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ServicoPrestador(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName);
    }

    /**
     * 
     * @return
     *     returns IServicoPrestador
     */
    @WebEndpoint(name = "BasicHttpsBinding_IServicoPrestador")
    public IServicoPrestador getBasicHttpsBindingIServicoPrestador() {
        // The port name must match a port in the WSDL's service element, or the base Service
        // cannot build the proxy.
        return super.getPort(new QName("http://tempuri.org/", "BasicHttpsBinding_IServicoPrestador"), IServicoPrestador.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IServicoPrestador
     */
    @WebEndpoint(name = "BasicHttpsBinding_IServicoPrestador")
    public IServicoPrestador getBasicHttpsBindingIServicoPrestador(WebServiceFeature... features) {
        return super.getPort(new QName("http://tempuri.org/", "BasicHttpsBinding_IServicoPrestador"), IServicoPrestador.class, features);
    }

    /**
     * Rethrows the same exception instance on every call, so each failing construction reports the
     * original MalformedURLException as its cause.
     */
    private static URL __getWsdlLocation() {
        if (SERVICOPRESTADOR_EXCEPTION!= null) {
            throw SERVICOPRESTADOR_EXCEPTION;
        }
        return SERVICOPRESTADOR_WSDL_LOCATION;
    }

}
