/*
 * Blocks deleting banner categories that still hold banners. Each selected id is checked in turn,
 * and the first category with any banner aborts the action. The action changes no data itself.
 */
package br.com.dalrebex.redenarede.service.banner;

import java.util.Collection;

import lumis.doui.processaction.ProcessActionHandler;
import lumis.portal.PortalException;

public class CheckCategoryDeleteProcessActionHandler extends ProcessActionHandler
{
	public void processAction() throws PortalException
	{
		BannerDaoJdbc dao = new BannerDaoJdbc();
		
		String[] categoryIds = (String[]) getParameter("bannerCategoryId");
		
		for (String categoryId : categoryIds)
		{
			Collection<String> bannersInCategory = dao.getCategoryBanners(categoryId, transaction);
			
			// A null result and an empty collection both count as an unused category.
			if (bannersInCategory!=null && !bannersInCategory.isEmpty())
			{
				BannerCategoryConfig category = dao.getCategory(categoryId, transaction);
				// The message key and category name are joined by ";", e.g.
				// "STR_CATEGORY_IS_BEING_USED;Sports".
				throw new PortalException("STR_CATEGORY_IS_BEING_USED;"+category.getName(), getResource());
			}
		}
	}
}
