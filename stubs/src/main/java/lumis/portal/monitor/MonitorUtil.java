// Stand-in for the Lumis Portal, written from its callers.
package lumis.portal.monitor;

import java.util.Map;

import lumis.portal.PortalException;
import lumis.portal.page.PageConfig;
import lumis.util.ITransaction;

public class MonitorUtil {
	public static final String AGGREGATION_TYPE_PAGE_ID = "lumis.portal.monitor.at.page.id";
	public static final String AGGREGATION_TYPE_PAGE_NAME = "lumis.portal.monitor.at.page.name";

	/** Puts the page's id and name into the aggregation values. */
	public static void setPageAggregationValues(Map<String, String> aggregationValues, PageConfig pageConfig, ITransaction transaction) throws PortalException {
		aggregationValues.put(AGGREGATION_TYPE_PAGE_ID, pageConfig.getId());
		aggregationValues.put(AGGREGATION_TYPE_PAGE_NAME, pageConfig.getName());
	}
}
