/*
 * Reads banner display settings from the custom properties of the calling service interface
 * instance and copies them, normalized, into the source data under fixed keys. Flag values stored
 * as "1" become "true", and any other stored value becomes "false". Absent randomize and dynamic
 * flags become "false", while absent view and click logging flags become "true". Total items
 * defaults to "1", and the category id passes through unchanged, possibly null.
 */
package br.com.dalrebex.redenarede.service.banner;

import lumis.doui.source.IDataProvider;
import lumis.doui.source.ISourceData;
import lumis.doui.source.Source;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.serviceinterfaceinstance.IServiceInterfaceInstanceManager;
import lumis.util.ITransaction;

/**
 * Data provider that loads banner properties to a data source.
 * 
 */
public class BannerPropertiesDataProvider implements IDataProvider<Source<?>>
{
	public static final String PARAM_CATEGORY_ID = "paramBannerCategoryId";
	public static final String PARAM_TOTAL_ITEMS = "paramBannerTotalItems";
	public static final String PARAM_RANDOMIZE = "paramBannerRandomize";
	public static final String PARAM_LOG_VIEWS = "paramBannerLogView";
	public static final String PARAM_LOG_CLICKS = "paramBannerLogClick";
	public static final String PARAM_DYNAMIC = "paramDynamic";
	/**
	 * "1" is the stored true value for all four flag properties, not only the dynamic one.
	 */
	public static final String PARAM_DYNAMIC_TRUE_VALUE = "1";
	public static final String PARAM_TIMEOUT = "paramTimeout";
	
	final static long DEFAULT_TIMEOUT = 1000*10; // 10 segundos
	
	@Override
	public void loadData(SessionConfig sessionConfig, Source<?> source,
			ITransaction transaction) throws PortalException
	{
		IServiceInterfaceInstanceManager serviceInterfaceInstanceManager = ManagerFactory.getServiceInterfaceInstanceManager();
		// Every property is read from the interface instance that made the request, so each placed
		// instance keeps its own settings.
		String serviceInterfaceInstanceId = source.getDouiContext().getRequest().getCallerServiceInterfaceInstanceId();
		String bannerCategoryId = serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
			serviceInterfaceInstanceId, PARAM_CATEGORY_ID, transaction);
		String bannerTotalItems = serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
				serviceInterfaceInstanceId, PARAM_TOTAL_ITEMS, transaction);
		String bannerRandomize = serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
				serviceInterfaceInstanceId, PARAM_RANDOMIZE, transaction);
		String bannersDynamic = serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
				serviceInterfaceInstanceId, PARAM_DYNAMIC, transaction);
		String bannersTimeout= serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
				serviceInterfaceInstanceId, PARAM_TIMEOUT, transaction);
		String logViews = serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
				serviceInterfaceInstanceId, PARAM_LOG_VIEWS, transaction);
		String logClicks = serviceInterfaceInstanceManager.getCustomProperty(sessionConfig, 
				serviceInterfaceInstanceId, PARAM_LOG_CLICKS, transaction);
		
		// For example, a stored "1" gives "true", a stored "0" gives "false", and an absent value
		// gives "false".
		if (bannerRandomize == null)
			bannerRandomize = Boolean.toString(false);
		else
			bannerRandomize = Boolean.toString(PARAM_DYNAMIC_TRUE_VALUE.equals(bannerRandomize));
		
		if (bannersDynamic == null)
			bannersDynamic = Boolean.toString(false);
		else
			bannersDynamic = Boolean.toString(PARAM_DYNAMIC_TRUE_VALUE.equals(bannersDynamic));
		
		// Logging defaults to on: an absent value gives "true", but a stored "0" still gives
		// "false".
		if (logViews== null)
			logViews = Boolean.toString(true);
		else
			logViews = Boolean.toString(PARAM_DYNAMIC_TRUE_VALUE.equals(logViews));
		
		if (logClicks== null)
			logClicks = Boolean.toString(true);
		else
			logClicks = Boolean.toString(PARAM_DYNAMIC_TRUE_VALUE.equals(logClicks));
		
		// The total stays a string here and is not parsed or range-checked.
		if (bannerTotalItems == null)
			bannerTotalItems = "1";
		
		ISourceData sourceData = source.getData();
		sourceData.put("categoryId", bannerCategoryId);
		sourceData.put("totalItems", bannerTotalItems);
		sourceData.put("randomize", bannerRandomize);
		sourceData.put("dynamic", bannersDynamic);
		// The timeout is the only value stored as a number, with an unset property giving 0.
		sourceData.put("timeout", ((bannersTimeout != null) ? Long.parseLong(bannersTimeout) : 0L));
		sourceData.put("logViews", logViews);
		sourceData.put("logClicks", logClicks);
	}
}
