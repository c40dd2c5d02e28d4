/*
 * Deletes banner content through the standard content-table handler, but returns false so no
 * render-data-changed notification is sent.
 */
package br.com.dalrebex.redenarede.service.banner;

import lumis.content.table.ContentTableDeleteDataProcessActionHandler;
import lumis.portal.PortalException;

public class BannerDeleteDataProcessActionHandler extends ContentTableDeleteDataProcessActionHandler {
	
	protected boolean shouldSendRenderDataChangedNotification() throws PortalException {
		return false;
	}

}
