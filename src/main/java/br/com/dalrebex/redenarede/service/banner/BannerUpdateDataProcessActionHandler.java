/*
 * Checks a banner before the inherited content table update runs. When type is 1, an attached
 * image must have a .swf extension, or the update is rejected with STR_INVALID_FLASH_FILE.
 */
package br.com.dalrebex.redenarede.service.banner;

import lumis.content.table.ContentTableUpdateDataProcessActionHandler;
import lumis.portal.PortalException;
import lumis.service.media.field.MediaDataType;

public class BannerUpdateDataProcessActionHandler extends ContentTableUpdateDataProcessActionHandler
{
	@Override
	public void processAction() throws PortalException
	{
		// check flash file
		Integer type = getParameter("type", Integer.class);
		
		// type 1 is a flash banner
		if (type != null && type.intValue() == 1)
		{
			MediaDataType.Data imageData = (MediaDataType.Data)getParameter("image");
			// The lowercasing lets ".SWF" pass, and no image means no check.
			if (imageData!=null && !imageData.getFullPath().toLowerCase().endsWith(".swf")) {
				throw new PortalException("STR_INVALID_FLASH_FILE", getResource());
			}
		}
		
		// Reached only after the check, so a rejected file never reaches the inherited update.
		super.processAction();
	}
	
	@Override
	protected boolean shouldSendRenderDataChangedNotification() throws PortalException
	{
		// Suppresses the render data changed notification after the update.
		return false;
	}
}
