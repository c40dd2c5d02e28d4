/*
 * Writes the URI part of a navigation log entry as a friendly path ending in the banner's name.
 * The banner id is read from the request, and the banner is loaded through the DAO in the caller's
 * transaction. If any step throws, the raw request URI and query string are logged instead, so an
 * entry is still written.
 */
package br.com.dalrebex.redenarede.service.banner;

import javax.servlet.http.HttpServletRequest;

import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.page.PageConfig;
import lumis.util.ITransaction;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;
import lumis.util.log.NavigationLogger;

/**
 * Extends the NavigationLogger to enchance logged information with Banner
 * information, by appending to the navigation the banner name.
 * 
 */
public class BannerLogger extends NavigationLogger
{
	private static ILogger logger = LoggerFactory
			.getLogger(BannerLogger.class);
	public static final String BANNER_ID_ATTRIBUTE_NAME = "bannerId";

	public BannerLogger(String loggerSuffix)
	{
		// Assigns the inherited navigationLogger, so the base class writes to
		// "lumis.service.banner." plus the suffix, e.g. "lumis.service.banner.click".
		this.navigationLogger = LoggerFactory.getServiceLogger("lumis.service.banner." + loggerSuffix);
	}

	protected void generateLogURI(HttpServletRequest request,
			StringBuilder logOutput, SessionConfig sessionConfig,
			PageConfig pageConfig, ITransaction transaction)
	{
		// attempt to get friendly path for the page or log friendly path
		try
		{
			String bannerId = request
					.getParameter(BANNER_ID_ATTRIBUTE_NAME);

			// A request parameter takes priority over a request attribute with the same name.
			if (bannerId == null)
				bannerId = (String) request
						.getAttribute(BANNER_ID_ATTRIBUTE_NAME);

			if (bannerId == null)
			{
				// Throwing sends the missing-id case to the fallback below.
				throw new Exception("banner identifier not found");
			}

			BannerDaoJdbc bannerDao = new BannerDaoJdbc();
			BannerConfig banner = bannerDao.get(bannerId, transaction);

			// For example, channel path "news", page "home" and banner "promo" give
			// "news/home/promo", which becomes "/news/home/promo".
			String path = ManagerFactory.getChannelManager().getFriendlyPath(
					sessionConfig, pageConfig.getChannelId(), transaction)
					+ "/" + pageConfig.getName()
					+ "/" + banner.getName();

			if (!path.startsWith("/"))
			{
				path = "/" + path;
			}

			logOutput.append(encodeToW3cLog(path));
			logOutput.append(" - ");
		} catch (Exception e)
		{
			logger.warn(
					"Could not generate friendly path for page "
							+ request.getRequestURI() + "?"
							+ request.getQueryString(), e);

			// Fallback format is the encoded URI, a space, and then the encoded query string.
			logOutput.append(encodeToW3cLog(request.getRequestURI()));

			logOutput.append(" ");
			logOutput.append(encodeToW3cLog(request.getQueryString()));
			logOutput.append(" ");
		}
	}

}
