/*
 * Servlet that answers two kinds of GET with one dispatch on the bannerMethod parameter: a render
 * request that returns a script filling a placeholder, and a click request that records the click
 * inside a portal transaction and then redirects. Both helpers throw PortalException, which doGet
 * logs and wraps as ServletException. The view and click loggers are static instances shared by
 * all requests.
 */
package br.com.dalrebex.redenarede.service.banner;

import java.io.IOException;
import java.util.EnumSet;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.monitor.IMonitor;
import lumis.portal.page.PageConfig;
import lumis.portal.servicecontainer.ServiceContainer;
import lumis.portal.serviceinstance.ServiceInstanceConfig;
import lumis.portal.serviceinterfaceinstance.ServiceInterfaceInstanceConfig;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

/**
 * Servlet at getBannerControllerUrl(). With bannerMethod=getBanner it renders the interface
 * instance lumRenderII and answers a script that puts the markup into the placeholder span
 * "lum_banner" + id written by BannerDouiInterface. Otherwise it is a click on banner bannerId
 * shown by interface instance lumII: the click is monitored and logged, then the browser is sent
 * to the banner's target (onClickLinkType "page": the portal page onClickPageId; else onClickUrl).
 */
public class BannerController extends HttpServlet
{
	private static final long serialVersionUID = 1L;
	private static ILogger logger = LoggerFactory.getLogger(BannerController.class);
	private static final BannerLogger loggerViews = new BannerLogger("views");
	private static final BannerLogger loggerClicks = new BannerLogger("clicks");

	/**
	 * Path only, with no leading slash and no query; the bannerMethod and id parameters are added
	 * by whoever builds the link.
	 */
	public static String getBannerControllerUrl()
	{
		return "service/banner/BannerController";
	}

	/**
	 * Only the view logger is exposed; clicks are logged here, in click.
	 */
	public static BannerLogger getLoggerViews()
	{
		return loggerViews;
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		try
		{
			// Any request without exactly bannerMethod=getBanner, including one with no
			// bannerMethod parameter at all, is treated as a click.
			if ("getBanner".equals(request.getParameter("bannerMethod")))
				getBanner(request, response);
			else
				click(request, response);
		}
		catch (PortalException e)
		{
			logger.error("Erro no controlador de banners", e);
			throw new ServletException(e);
		}
	}

	private void getBanner(HttpServletRequest request, HttpServletResponse response) throws PortalException, IOException
	{
		String interfaceInstanceId = request.getParameter("lumRenderII");
		String html = ServiceContainer.render(interfaceInstanceId, request, response);
		response.setContentType("text/javascript;charset=UTF-8");
		// Escapes the markup for a double-quoted JavaScript string: backslashes first, so the ones
		// added later are not doubled, then quotes, CR, LF and the U+2028/U+2029 line separators,
		// and "</" so the text cannot close a script element. For example a"b becomes a\"b.
		response.getWriter().write("document.getElementById(\"lum_banner" + interfaceInstanceId + "\").innerHTML = \""
				+ html.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n")
						.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029").replace("</", "<\\/")
				+ "\";");
	}

	/**
	 * The click is logged against the page holding the interface instance, as the views are.
	 */
	private void click(HttpServletRequest request, HttpServletResponse response) throws PortalException, IOException
	{
		SessionConfig sessionConfig = SessionConfig.getCurrentSessionConfig();
		BannerConfig banner;
		// The reads, the monitor and the log write share one transaction; the redirect is sent
		// only after it has committed and closed, so a failure before commit sends no redirect.
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try
		{
			transaction.begin();
			banner = new BannerDaoJdbc().get(request.getParameter("bannerId"), transaction);
			ServiceInterfaceInstanceConfig interfaceInstanceConfig = ManagerFactory.getServiceInterfaceInstanceManager().get(
					sessionConfig, request.getParameter("lumII"), transaction);
			ServiceInstanceConfig serviceInstanceConfig = ManagerFactory.getServiceInstanceManager().get(
					interfaceInstanceConfig.getServiceInstanceId(), transaction);
			PageConfig pageConfig = ManagerFactory.getPageManager().get(sessionConfig, interfaceInstanceConfig.getPageId(), transaction);

			IMonitor monitor = BannerMonitorUtil.getBannerClickMonitor(serviceInstanceConfig, banner.getName(),
					banner.getCategoryId(), pageConfig, transaction);
			// Attached before the commit, while the transaction is still open.
			monitor.setTransaction(transaction, EnumSet.of(IMonitor.Setting.COLLECT_TO_INSTANT_BOUND_EVENT_DATA));
			loggerClicks.logAccess(request, sessionConfig, pageConfig, transaction);
			transaction.commit();
		}
		finally
		{
			transaction.close();
		}

		// A page target becomes main.jsp under the context path with lumPageId set to
		// onClickPageId; for example, context /portal and page P1 give
		// /portal/main.jsp?lumPageId=P1.
		if ("page".equals(banner.getOnClickLinkType()))
			response.sendRedirect(request.getContextPath() + "/main.jsp?lumPageId=" + banner.getOnClickPageId());
		else
			response.sendRedirect(banner.getOnClickUrl());
	}
}
