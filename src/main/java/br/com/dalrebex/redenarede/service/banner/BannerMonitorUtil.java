package br.com.dalrebex.redenarede.service.banner;

import java.util.HashMap;
import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.monitor.IMonitor;
import lumis.portal.monitor.MonitorUtil;
import lumis.portal.page.PageConfig;
import lumis.portal.serviceinstance.ServiceInstanceConfig;
import lumis.util.ITransaction;

/**
 * Utility class to work with monitors for the banner service.
 * 
 */
public class BannerMonitorUtil 
{
	public static final String STRING_RESOURCE_PATH = "lumis/service/banner/strings/strings";

	public static final String EVENT_BANNER_VIEW = "lumis.service.banner.ev.bannerview";
	public static final String EVENT_BANNER_CLICK = "lumis.service.banner.ev.bannerclick";

	public static final String AGGREGATION_TYPE_BANNER_SI_PATH = "lumis.service.banner.at.banner.si.path";
	public static final String AGGREGATION_TYPE_BANNER_SI_FRIENDLY_PATH = "lumis.service.banner.at.banner.si.friendlypath";
	public static final String AGGREGATION_TYPE_BANNER_NAME = "lumis.service.banner.at.banner.name";
	public static final String AGGREGATION_TYPE_BANNER_CATEGORY_NAME = "lumis.service.banner.at.banner.category.name";
	
	/**
	 * Builds values keyed by aggregation type id. Page values come first, then the banner instance
	 * path, friendly path, banner name and category name. The category name is null when
	 * bannerCategoryId is null.
	 */
	private static Map<String, String> getAggregationValuesMap(
			ServiceInstanceConfig bannerServiceInstanceConfig, 
			String bannerName, String bannerCategoryId, PageConfig displayPageConfig,
			ITransaction transaction)
	throws PortalException
	{
		// Map<AggregationTypeId, valueForBannerService>
		Map<String, String> aggregationValues = new HashMap<String, String>();
		
		// get page aggregation values
		MonitorUtil.setPageAggregationValues(aggregationValues, displayPageConfig, transaction);
		
		// impersonate to get banner path
		SessionConfig sessionConfig = ManagerFactory.getAuthenticationManager().impersonate(
				"00000000D00000000000000000000005");
		
		// All lookups run under the impersonated session. The finally block ends the impersonation
		// even when a lookup throws, so every impersonate call is paired with endImpersonation.
		try
		{
			String channelId = bannerServiceInstanceConfig.getChannelId();
			// The suffix is shared by both paths. For example, channel path "/a/b" and instance
			// name "Banners" give "/a/b/Banners".
			String bannerServiceInstancePathSuffix = "/" + bannerServiceInstanceConfig.getName();
			
			// path
			String serviceInstancePath = ManagerFactory.getChannelManager().getPath(sessionConfig, channelId, transaction)
			+ bannerServiceInstancePathSuffix;
			aggregationValues.put(AGGREGATION_TYPE_BANNER_SI_PATH, serviceInstancePath);
			
			// friendly path
			String serviceInstanceFriendlyPath = ManagerFactory.getChannelManager().getFriendlyPath(sessionConfig, channelId, transaction)
	        + bannerServiceInstancePathSuffix;
			aggregationValues.put(AGGREGATION_TYPE_BANNER_SI_FRIENDLY_PATH, serviceInstanceFriendlyPath);
			
			aggregationValues.put(AGGREGATION_TYPE_BANNER_NAME, bannerName);
			String categoryName = null;
			if (bannerCategoryId != null)
			{
				BannerDaoJdbc bannerDao = new BannerDaoJdbc();
				BannerCategoryConfig category = bannerDao.getCategory(bannerCategoryId, transaction);
				categoryName = category.getName();
			}
			// The value is put even when null, so the category key is always present in the map.
			aggregationValues.put(AGGREGATION_TYPE_BANNER_CATEGORY_NAME, categoryName);
		}
		finally
		{
			ManagerFactory.getAuthenticationManager().endImpersonation(sessionConfig);
		}
		
		return aggregationValues;
	}
	
	/**
	 * Returns an IMonitor object associated to an banner view. Don't forget to
	 * set information (value) into the monitor.
	 * 
	 * @param bannerServiceInstanceConfig
	 *            Configuration of the banners instance that holds the banner to
	 *            monitor
	 * @param bannerName
	 *            Name of the banner to monitor
	 * @param bannerCategoryId
	 *            Id of the category to which the banner belongs to. This may be null.
	 * @param displayPageConfig
	 *            Page object in which the banner is being displayed
	 * @param transaction
	 *            an ITransaction
	 * @return an IMonitor object
	 * @throws PortalException
	 */
	public static IMonitor getBannerViewMonitor(
			ServiceInstanceConfig bannerServiceInstanceConfig,
			String bannerName, String bannerCategoryId, PageConfig displayPageConfig,
			ITransaction transaction)
			throws PortalException
	{
		Map<String, String> aggregationValues = 
			getAggregationValuesMap(bannerServiceInstanceConfig, bannerName, 
					bannerCategoryId, displayPageConfig, transaction);
		
		// View and click monitors use identical aggregation values and differ only in the event id
		// passed here.
		return ManagerFactory.getMonitorManager().getMonitor(EVENT_BANNER_VIEW,
				aggregationValues);
	}

	/**
	 * Returns an IMonitor object associated to an banner click. Don't forget to
	 * set information (value) into the monitor.
	 * 
	 * @param bannerServiceInstanceConfig
	 *            Configuration of the banners instance that holds the banner to
	 *            monitor
	 * @param bannerName
	 *            Name of the banner to monitor
	 * @param bannerCategoryId
	 *            Id of the category to which the banner belongs to. This may
	 *            be null.
	 *            @param displayPageConfig
	 *            Page object in which the banner is being displayed
	 * @param transaction
	 *            an ITransaction
	 * @return an IMonitor object
	 * @throws PortalException
	 */
	public static IMonitor getBannerClickMonitor(
			ServiceInstanceConfig bannerServiceInstanceConfig,
			String bannerName, String bannerCategoryId, PageConfig displayPageConfig,
			ITransaction transaction)
			throws PortalException
	{
		Map<String, String> aggregationValues = getAggregationValuesMap(bannerServiceInstanceConfig, bannerName, bannerCategoryId, displayPageConfig, transaction);
		
		return ManagerFactory.getMonitorManager().getMonitor(EVENT_BANNER_CLICK,
				aggregationValues);
	}
}
