/*
 * Renders the banner interface in one of two ways: through the normal DOUI render, or as a
 * placeholder span whose script loads the banner with a second request. The script calls the
 * banner controller URL with bannerMethod=getBanner, this instance id, a blank page and the
 * current location as referer. It then evaluates the response text. That second request reaches
 * render again and, because of bannerMethod, takes the full render path.
 */
package br.com.dalrebex.redenarede.service.banner;

import java.io.IOException;

import lumis.doui.service.DouiServiceInterface;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.presentation.mode.PortalModes;
import lumis.portal.serviceinterface.IServiceInterfaceRenderRequest;
import lumis.portal.serviceinterface.IServiceInterfaceRenderResponse;
import lumis.portal.serviceinterface.ServiceInterfaceException;

public class BannerDouiInterface extends DouiServiceInterface {

	@Override
    public void render(IServiceInterfaceRenderRequest request, IServiceInterfaceRenderResponse response) throws ServiceInterfaceException, PortalException {

    	// The full render runs when saving the model XML, for the getBanner call, or outside
    	// navigation mode; only a plain navigation-mode request gets the placeholder.
    	if (
    			// Salvando o xml de modelo
    			request.getSaveXml() || 
    			// Fazendo a requisição normal
    			"getBanner".equals(request.getParameter("bannerMethod")) || 
    			// Fora do modo de navegação
    			request.getMode() != PortalModes.MODE_NAVIGATION.getId()
    		)
    		
    	{
    		super.render(request, response);
    		return;
    	}
    	
        // Escreve apenas a tag <span> com o script que carrega o banner,
        // sem acionar o super.render(...).
        response.applyStyle(0, null);
        try {
            // The span id, lum_banner plus the instance id, is the same target that
            // BannerControl's timed resubmit script names.
            response.getWriter().write(
                    "<span id=\"lum_banner" + request.getServiceInterfaceInstanceConfig().getId() //$NON-NLS-1$
                    + "\"><script type=\"text/javascript\">\n" + //$NON-NLS-1$
                    "(function() {\n" + //$NON-NLS-1$
                    "var getbannerhref = \"" + BannerController.getBannerControllerUrl() + "?" + //$NON-NLS-1$
                        "lumRenderII" + "=" + request.getServiceInterfaceInstanceId() + //$NON-NLS-1$
                        "&bannerMethod=getBanner" + //$NON-NLS-1$
                        "&" + "lumPageId" + "=LumisBlankPage" +  //$NON-NLS-1$
                        "&" + "lumReferer" + "=\" + encodeURIComponent(window.location.href) + \"" + //$NON-NLS-1$ //$NON-NLS-2$
                        "&" + "lumPageCacheId" + "=0\";\n" + //$NON-NLS-1$
                    "var xmlHttp = LumisPortal.getXmlHttpObject();\n" + //$NON-NLS-1$
                    "xmlHttp.open(\"GET\", getbannerhref, false);\n" + //$NON-NLS-1$
                    "xmlHttp.send();\n" + //$NON-NLS-1$
                    "eval(xmlHttp.responseText);" + //$NON-NLS-1$
                    "})();" + //$NON-NLS-1$
                    "</script></span>" //$NON-NLS-1$
                    );
        } catch (IOException ioe) {
            // A write failure on the response writer surfaces as UnexpectedException.
            throw new UnexpectedException(ioe);
        }
    }
}
