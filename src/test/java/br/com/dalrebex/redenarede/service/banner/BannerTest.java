/*
 * Covers the banner service end to end on a started portal. It renders three interface instances
 * of one service instance with different properties, calls the data and properties providers
 * directly, and runs the save, delete and category-delete actions. It also hits the
 * BannerController script and click endpoints and calls BannerLogger. setUp seeds a channel, page,
 * files, categories and banners, including twelve sequential html rows, and attaches one handler
 * to the views and clicks loggers so logLines records each message. Monitor checks count only
 * banners named T2 and compare against a count taken just before, since the monitor list lasts
 * beyond a single test.
 */
package br.com.dalrebex.redenarede.service.banner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import br.com.dalrebex.redenarede.PortalTestSupport;
import br.com.dalrebex.redenarede.PortalTestSupport.Browser;
import lumis.doui.DouiContext;
import lumis.doui.control.ControlContainer;
import lumis.doui.source.ISourceData;
import lumis.doui.source.Source;
import lumis.doui.source.TabularData;
import lumis.doui.source.field.ISourceField;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.monitor.IMonitor;
import lumis.portal.servicecontainer.ServiceContainerRequest;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;

/** Banner jobs 12-19: loading, properties, control, placeholder, save/delete, category guard, controller, access log. */
public class BannerTest {
	private static final String CONTROLLER = "/" + BannerController.getBannerControllerUrl();
	private static final Logger VIEWS = Logger.getLogger("lumis.service.banner.views");
	private static final Logger CLICKS = Logger.getLogger("lumis.service.banner.clicks");
	/**
	 * Synchronized because the logging handler may be called on request threads other than the
	 * test's own.
	 */
	private static final List<String> logLines = Collections.synchronizedList(new ArrayList<>());
	/**
	 * JUnit creates a new test instance per method by default, so each test gets its own Browser
	 * and cookies.
	 */
	private final Browser browser = new Browser();

	@BeforeAll
	static void setUp() throws Exception {
		PortalTestSupport.start();
		// The three interface instances share service instance T2SI and page T2P and differ only
		// in their LUM_SIIPROPERTY rows.
		String ii = "INSERT INTO LUM_SERVICEINTERFACEINSTANCE (ID, SERVICEINTERFACEID, SERVICEINSTANCEID, PAGEID, DOUIDEFINITION) VALUES ('";
		String iiEnd = "', 'br.com.dalrebex.redenarede.service.banner.BannerDouiInterface', 'T2SI', 'T2P', 'br/com/dalrebex/redenarede/service/banner/douidefinition.xml')";
		String prop = "INSERT INTO LUM_SIIPROPERTY (SIIID, NAME, PROPERTYVALUE) VALUES ";
		String banner = "INSERT INTO QC_BANNER (BANNERID, CATEGORYID, NAME, TYPE, POINTWEIGHT, IMAGE, WIDTH, HTMLCONTENT, ONCLICKLINKTYPE, ONCLICKURL, ONCLICKPAGEID) VALUES ";
		// T2B1 to T2B3 are types 0, 1 and 2, and T2B4 is an image banner with no image. T2R0 and
		// T2R5 weigh 0 and 5. SYSTEM_RANGE(0, 11) makes T2S00 to T2S11, twelve html banners in
		// T2CS.
		PortalTestSupport.sql("INSERT INTO LUM_CHANNEL (ID, NAME, PATH, FRIENDLYPATH) VALUES ('T2CH', 'T2', '/Portal/T2', 't2')",
				"INSERT INTO LUM_PAGE (ID, NAME, CHANNELID) VALUES ('T2P', 'T2Home', 'T2CH')",
				"INSERT INTO LUM_SERVICEINSTANCE (ID, NAME, SERVICEID, CHANNELID) VALUES ('T2SI', 'T2Banners', 't2.banner', 'T2CH')",
				ii + "T2II1" + iiEnd, ii + "T2II2" + iiEnd, ii + "T2II3" + iiEnd,
				prop + "('T2II1', 'paramBannerCategoryId', 'T2C1'), ('T2II1', 'paramBannerTotalItems', '10')",
				prop + "('T2II2', 'paramBannerCategoryId', 'T2CS'), ('T2II2', 'paramBannerTotalItems', '2'), ('T2II2', 'paramDynamic', '1'),"
						+ " ('T2II2', 'paramTimeout', '7'), ('T2II2', 'paramBannerLogView', '0'), ('T2II2', 'paramBannerLogClick', '0')",
				prop + "('T2II3', 'paramBannerCategoryId', 'T2CR'), ('T2II3', 'paramBannerRandomize', '1')",
				"INSERT INTO LUM_FILE (ID, NAME, PATH, SERVICEINSTANCEID) VALUES ('T2F1', 't2.png', 'data/t2.png', 'T2SI'), ('T2F2', 't2.swf', 'data/T2.SWF', 'T2SI')",
				"INSERT INTO QC_BANNER_CATEGORY (BANNERCATEGORYID, NAME) VALUES ('T2C1', 'T2 Cat1'), ('T2CS', 'T2 Seq'), ('T2CR', 'T2 Rnd'), ('T2CE', 'T2 Empty')",
				banner + "('T2B1', 'T2C1', 'T2 Img', 0, 1, 'T2F1', NULL, NULL, 'url', 'http://localhost:8080/t2campanha', NULL),"
						+ " ('T2B2', 'T2C1', 'T2Flash', 1, 1, 'T2F2', 300, NULL, 'url', NULL, NULL),"
						+ " ('T2B3', 'T2C1', 'T2Html', 2, 1, NULL, NULL, '<b>T2</b>', 'page', NULL, 'T2P'),"
						+ " ('T2B4', 'T2C1', 'T2Err', 0, 1, NULL, NULL, NULL, 'url', NULL, NULL),"
						+ " ('T2R0', 'T2CR', 'T2R0', 2, 0, NULL, NULL, 'r0', NULL, NULL, NULL), ('T2R5', 'T2CR', 'T2R5', 2, 5, NULL, NULL, 'r5', NULL, NULL, NULL)",
				"INSERT INTO QC_BANNER (BANNERID, CATEGORYID, NAME, TYPE, HTMLCONTENT) SELECT 'T2S' || LPAD(CAST(X AS VARCHAR), 2, '0'), 'T2CS', 'T2S' || X, 2, 's'"
						+ " FROM SYSTEM_RANGE(0, 11)");
		// Stores the logger name with the raw message, so tests can tell views from clicks and
		// match the logged URI.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logLines.add(record.getLoggerName() + " " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		VIEWS.addHandler(handler);
		CLICKS.addHandler(handler);
	}

	// The category filter keeps only the instance's category; randomize never picks a zero-weight row, and asking for more keeps all.
	@Test
	void loadsBannersOfTheCategory() throws Exception {
		// With lumMode=2 the banners themselves are rendered: the four T2C1 banners in id order.
		assertEquals(List.of("T2B1", "T2B2", "T2B3", "T2B4"), ids(render("T2II1", "&lumMode=2")));
		// T2II3 shows one item by default, so repeating the render makes it unlikely that T2R5
		// wins only by chance.
		for (int i = 0; i < 10; i++) {
			assertEquals(List.of("T2R5"), ids(render("T2II3", "&lumMode=2")));
		}
		// Weights 1, 4 and 2 with 5 requested: only 3 rows exist, so all of them remain.
		TabularData all = rows(1, 4, 2);
		new BannerDataProvider().randomizedBanners(all, 5);
		assertEquals(3, all.getRows().size());
	}

	// The rotating window starts at the base-36 bannerNumber, wraps around the 12 rows and writes the next position, in base 36, to the hidden control.
	@Test
	void sequenceRotatesThroughBannerNumber() throws Exception {
		// bannerNumber 9 starts the window. With totalItems 2 it shows rows 9 and 10, and the next
		// start, 11, is written as b.
		Document next = xml(render("T2II2", "&bannerMethod=getBanner&bannerNumber=9"));
		assertEquals(List.of("T2S09", "T2S10"), ids(next));
		assertEquals("b", xpath(next, "//control[@id='bannerNumber']/@value"));
		// z is 35, and 35 mod 12 is 11, so the window shows T2S11 then wraps to T2S00. The next
		// start, 12 mod 12 + 1 = 1, is written as 1.
		Document wrapped = xml(render("T2II2", "&bannerMethod=getBanner&bannerNumber=z"));
		assertEquals(List.of("T2S11", "T2S00"), ids(wrapped));
		assertEquals("1", xpath(wrapped, "//control[@id='bannerNumber']/@value"));
	}

	@Test
	void propertiesHaveDefaultsAndSetValues() throws Exception {
		// Fields in order: categoryId, totalItems, randomize, dynamic, logViews, logClicks,
		// timeout. T2II1 sets only category and count; the rest show defaults.
		assertEquals("T2C1 10 false false true true 0", values(properties("T2II1")));
		// T2II2 sets everything but randomize. T2II3 shows totalItems defaulting to 1.
		assertEquals("T2CS 2 false true false false 7", values(properties("T2II2")));
		assertEquals("T2CR 1 true false true true 0", values(properties("T2II3")));
	}

	// XML per type; in user mode a view monitor and a view log line per banner, none in another mode or with logging off.
	@Test
	void controlRendersEachTypeAndLogsViews() throws Exception {
		// The count is taken first so only monitors added by this render are compared.
		int monitors = monitors(BannerMonitorUtil.EVENT_BANNER_VIEW).size();
		logLines.clear();
		// Type codes 0, 1 and 2 render as image, flash and html. An image banner with no image
		// renders as type error with a message naming it.
		Document doc = xml(render("T2II1", "&bannerMethod=getBanner"));
		assertEquals("image data/t2.png url", xpath(doc, "concat(//banner[id='T2B1']/type, ' ', //banner[id='T2B1']/image/src, ' ', //banner[id='T2B1']//onclickLinkType)"));
		assertEquals("flash 300", xpath(doc, "concat(//banner[id='T2B2']/type, ' ', //banner[id='T2B2']/flash/width)"));
		// The flash source is a link carrying the file id, not the stored path.
		assertTrue(xpath(doc, "//banner[id='T2B2']/flash/src").contains("lumFileId=T2F2"));
		assertEquals("html <b>T2</b>", xpath(doc, "concat(//banner[id='T2B3']/type, ' ', normalize-space(//banner[id='T2B3']/htmlContent))"));
		assertEquals("error", xpath(doc, "//banner[id='T2B4']/type"));
		assertEquals("O banner T2Err não tem imagem definida.", xpath(doc, "//banner[id='T2B4']/message"));

		List<IMonitor> views = monitors(BannerMonitorUtil.EVENT_BANNER_VIEW);
		// One view monitor per banner, in render order, each holding the banner name. The first
		// also holds the category name.
		assertEquals(List.of("T2 Img", "T2Flash", "T2Html", "T2Err"), views.subList(monitors, views.size()).stream()
				.map(m -> m.getAggregationValues().get(BannerMonitorUtil.AGGREGATION_TYPE_BANNER_NAME)).collect(Collectors.toList()));
		assertEquals("T2 Cat1", views.get(monitors).getAggregationValues().get(BannerMonitorUtil.AGGREGATION_TYPE_BANNER_CATEGORY_NAME));
		assertEquals(4, logLines.size());
		// The message holds the page's friendly path and the banner name, with its space written
		// as +.
		assertTrue(logLines.get(0).startsWith("lumis.service.banner.views") && logLines.get(0).contains(" /t2/T2Home/T2+Img - "), logLines.get(0));

		// Neither lumMode=2 nor T2II2, whose paramBannerLogView is 0, adds a monitor or a log
		// line.
		render("T2II1", "&lumMode=2");
		render("T2II2", "&bannerMethod=getBanner");
		assertEquals(views.size(), monitors(BannerMonitorUtil.EVENT_BANNER_VIEW).size());
		assertEquals(4, logLines.size());
	}

	// A dynamic instance in navigation mode reloads itself after paramTimeout seconds; not outside navigation mode or when not dynamic.
	@Test
	void dynamicInstanceGetsReloadScript() throws Exception {
		// T2II2 is dynamic with paramTimeout 7, so its script sets a timer that resubmits
		// FormT2II2 into lum_bannerT2II2 after 7 × 1000 = 7000 ms.
		Document doc = xml(render("T2II2", "&bannerMethod=getBanner"));
		String script = xpath(doc, "//control[@type='lum_script']/script");
		assertTrue(script.startsWith("var lumBannerChangeTimeoutT2II2 = window.setTimeout('LumisPortal.onSubmitForm(\"FormT2II2\", \"T2II2\"")
				&& script.contains("\"lum_bannerT2II2\")") && script.endsWith(", 7000);"), script);
		// The hidden control keeps getBanner, so the resubmitted form again asks for banners.
		assertEquals("getBanner", xpath(doc, "//control[@id='bannerMethod']/@value"));
		// XPath converts a missing node to the empty string, so these checks mean no script
		// control was rendered.
		assertEquals("", xpath(xml(render("T2II2", "&lumMode=2")), "//control[@type='lum_script']"));
		assertEquals("", xpath(xml(render("T2II1", "&bannerMethod=getBanner")), "//control[@type='lum_script']"));

		// an invalid timeout gives the default of 10 seconds
		PortalTestSupport.sql("UPDATE LUM_SIIPROPERTY SET PROPERTYVALUE = '0' WHERE SIIID = 'T2II2' AND NAME = 'paramTimeout'");
		try {
			assertTrue(xpath(xml(render("T2II2", "&bannerMethod=getBanner")), "//control[@type='lum_script']/script").endsWith(", 10000);"));
		} finally {
			// Restored in finally so later tests see timeout 7 even if the assertion fails.
			PortalTestSupport.sql("UPDATE LUM_SIIPROPERTY SET PROPERTYVALUE = '7' WHERE SIIID = 'T2II2' AND NAME = 'paramTimeout'");
		}
	}

	@Test
	void navigationModeWritesPlaceholder() throws Exception {
		// With no mode or method, the page gets only a span and a script that loads the banners
		// from the controller with getBanner.
		String placeholder = render("T2II1", "");
		assertTrue(placeholder.startsWith("<span id=\"lum_bannerT2II1\"><script") && placeholder
				.contains("\"service/banner/BannerController?lumRenderII=T2II1&bannerMethod=getBanner&lumPageId=LumisBlankPage&lumReferer=\""), placeholder);
		assertFalse(placeholder.contains("<banners>"));
		assertEquals(4, ids(render("T2II1", "&bannerMethod=getBanner")).size());
	}

	// A flash banner needs a .swf (any case); a save without bannerId adds a row, with one updates the submitted columns; delete removes the rows.
	@Test
	void saveChecksFlashFileThenSavesAndDeletes() throws Exception {
		// Type 1 (flash) with T2F1, a .png, is rejected and no row is stored.
		assertEquals("{\"error\":\"O arquivo de um banner flash deve ter a extensão .swf.\"}",
				browser.action(BannerUpdateDataProcessActionHandler.class, "categoryId", "T2CX", "name", "T2 Novo", "type", "1", "image", "T2F1").body());
		assertNull(PortalTestSupport.row("SELECT BANNERID FROM QC_BANNER WHERE CATEGORYID = 'T2CX'"));
		// T2F2's path ends in upper-case .SWF and still passes.
		assertFalse(browser.action(BannerUpdateDataProcessActionHandler.class, "categoryId", "T2CX", "name", "T2 Novo", "type", "1", "image", "T2F2").body()
				.contains("error"));
		Map<String, Object> saved = PortalTestSupport.row("SELECT * FROM QC_BANNER WHERE CATEGORYID = 'T2CX'");
		assertEquals("T2 Novo 1 T2F2", saved.get("NAME") + " " + saved.get("TYPE") + " " + saved.get("IMAGE"));
		String bannerId = (String) saved.get("BANNERID");
		// The update sends only name, type and htmlContent. The image T2F2 and category T2CX saved
		// by the first call are kept.
		assertFalse(browser.action(BannerUpdateDataProcessActionHandler.class, "bannerId", bannerId, "name", "T2 Salvo", "type", "2", "htmlContent", "<i>T2</i>")
				.body().contains("error"));
		saved = PortalTestSupport.row("SELECT NAME, TYPE, IMAGE, CAST(HTMLCONTENT AS VARCHAR) HTMLCONTENT, CATEGORYID FROM QC_BANNER WHERE BANNERID = ?",
				bannerId);
		assertEquals("T2 Salvo 2 T2F2 <i>T2</i> T2CX", saved.get("NAME") + " " + saved.get("TYPE") + " " + saved.get("IMAGE") + " " + saved.get("HTMLCONTENT")
				+ " " + saved.get("CATEGORYID"));

		// Deleting two of the three T2CX banners leaves only T2D2.
		PortalTestSupport.sql("INSERT INTO QC_BANNER (BANNERID, CATEGORYID, NAME, TYPE) VALUES ('T2D1', 'T2CX', 'T2D1', 2), ('T2D2', 'T2CX', 'T2D2', 2)");
		assertFalse(browser.action(BannerDeleteDataProcessActionHandler.class, "bannerId[]", bannerId, "bannerId[]", "T2D1").body().contains("error"));
		assertEquals("T2D2", PortalTestSupport.row("SELECT LISTAGG(BANNERID) L FROM QC_BANNER WHERE CATEGORYID = 'T2CX'").get("L"));
	}

	@Test
	void categoryWithBannersIsNotDeleted() throws Exception {
		// T2CE is empty but T2C1 has banners, so the action answers with an error naming T2 Cat1.
		assertEquals("{\"error\":\"A categoria T2 Cat1 não pode ser excluída porque ainda possui banners.\"}",
				browser.action(CheckCategoryDeleteProcessActionHandler.class, "bannerCategoryId[]", "T2CE", "bannerCategoryId[]", "T2C1").body());
		// The empty category alone gets no error.
		assertFalse(browser.action(CheckCategoryDeleteProcessActionHandler.class, "bannerCategoryId[]", "T2CE").body().contains("error"));
	}

	@Test
	void controllerAnswersBannerScriptAndClicks() throws Exception {
		// The controller answers JavaScript that assigns the rendered XML to the placeholder
		// span's innerHTML.
		HttpResponse<String> script = browser.get(CONTROLLER + "?lumRenderII=T2II1&bannerMethod=getBanner&lumMode=2");
		assertTrue(script.headers().firstValue("Content-Type").orElse("").startsWith("text/javascript"));
		String body = script.body();
		assertTrue(body.startsWith("document.getElementById(\"lum_bannerT2II1\").innerHTML = \"<controls>") && body.endsWith("\";"), body);
		// Inside the string every "</" is escaped as "<\/", so no raw closing tag appears.
		assertTrue(body.contains("<id>T2B1<\\/id>") && !body.contains("</"));

		int clicks = monitors(BannerMonitorUtil.EVENT_BANNER_CLICK).size();
		logLines.clear();
		// A click on T2B1 answers 302 to its ONCLICKURL and adds one click monitor and one clicks
		// log line.
		HttpResponse<String> click = browser.get(CONTROLLER + "?bannerId=T2B1&lumII=T2II1");
		assertEquals(302, click.statusCode());
		assertEquals("http://localhost:8080/t2campanha", click.headers().firstValue("Location").orElse(null));
		List<IMonitor> monitors = monitors(BannerMonitorUtil.EVENT_BANNER_CLICK);
		assertEquals(clicks + 1, monitors.size());
		Map<String, String> values = monitors.get(clicks).getAggregationValues();
		// The click monitor carries the banner name, the category, page T2P and the service
		// instance's friendly path.
		assertEquals("T2 Img T2 Cat1 T2P t2/T2Banners", values.get(BannerMonitorUtil.AGGREGATION_TYPE_BANNER_NAME) + " "
				+ values.get(BannerMonitorUtil.AGGREGATION_TYPE_BANNER_CATEGORY_NAME) + " " + values.get("lumis.portal.monitor.at.page.id") + " "
				+ values.get(BannerMonitorUtil.AGGREGATION_TYPE_BANNER_SI_FRIENDLY_PATH));
		assertEquals(1, logLines.size());
		assertTrue(logLines.get(0).startsWith("lumis.service.banner.clicks") && logLines.get(0).contains(" /t2/T2Home/T2+Img - "), logLines.get(0));

		// T2B3 has link type page, so the redirect goes to main.jsp with its ONCLICKPAGEID.
		HttpResponse<String> page = browser.get(CONTROLLER + "?bannerId=T2B3&lumII=T2II1");
		assertTrue(page.headers().firstValue("Location").orElse("").endsWith("/main.jsp?lumPageId=T2P"));
	}

	@Test
	void logUriIsFriendlyPathOrRawUri() throws Exception {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			SessionConfig session = SessionConfig.getCurrentSessionConfig();
			BannerLogger logger = new BannerLogger("t2");
			StringBuilder friendly = new StringBuilder();
			// With a bannerId, the URI is the page's friendly path plus the banner name, ending in
			// " - ".
			logger.generateLogURI(request(Map.of("bannerId", "T2B1"), null, null), friendly, session,
					ManagerFactory.getPageManager().get(session, "T2P", transaction), transaction);
			assertEquals("/t2/T2Home/T2+Img - ", friendly.toString());
			StringBuilder raw = new StringBuilder();
			// With no bannerId, the raw request URI is used, followed by the query string with its
			// space written as +.
			logger.generateLogURI(request(Map.of(), "/t2/page", "a=1 b"), raw, session, ManagerFactory.getPageManager().get(session, "T2P", transaction),
					transaction);
			assertEquals("/t2/page a=1+b ", raw.toString());
		} finally {
			transaction.close();
		}
	}

	private String render(String interfaceInstanceId, String parameters) throws Exception {
		HttpResponse<String> response = browser.get("/portal/render?lumRenderII=" + interfaceInstanceId + parameters);
		// The body is the failure message, so a failing render shows its error page.
		assertEquals(200, response.statusCode(), response.body());
		return response.body();
	}

	private static Document xml(String markup) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(markup)));
	}

	private static String xpath(Document doc, String expression) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(expression, doc);
	}

	private static List<String> ids(String markup) throws Exception {
		return ids(xml(markup));
	}

	private static List<String> ids(Document doc) throws Exception {
		// Collects every banner id in document order, at any depth.
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//banner/id", doc, XPathConstants.NODESET);
		List<String> ids = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			ids.add(nodes.item(i).getTextContent());
		}
		return ids;
	}

	private static List<IMonitor> monitors(String eventId) {
		// Locks the shared monitor list while copying it, then keeps only monitors of this event
		// for banners named T2.
		synchronized (ManagerFactory.getMonitorManager().getMonitors()) {
			return ManagerFactory.getMonitorManager().getMonitors().stream().filter(m -> m.getEventId().equals(eventId)
					&& String.valueOf(m.getAggregationValues().get(BannerMonitorUtil.AGGREGATION_TYPE_BANNER_NAME)).startsWith("T2")).collect(Collectors.toList());
		}
	}

	/**
	 * One row per weight under pointWeight, in the given order.
	 */
	private static TabularData rows(int... weights) {
		TabularData data = new TabularData();
		for (int weight : weights) {
			data.addRow().put("pointWeight", weight);
		}
		return data;
	}

	private static ISourceData properties(String interfaceInstanceId) throws Exception {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			SessionConfig session = SessionConfig.getCurrentSessionConfig();
			// The request proxy returns an empty parameter map and null for almost everything
			// else. The transaction is closed without a commit once the data is read.
			ServiceContainerRequest request = new ServiceContainerRequest(request(Map.of(), null, null),
					ManagerFactory.getServiceInterfaceInstanceManager().get(session, interfaceInstanceId, transaction), transaction);
			Source<ISourceField> source = new Source<>("properties", new DouiContext(request, null, transaction, new ControlContainer("f")).getSourceContainer());
			new BannerPropertiesDataProvider().loadData(session, source, transaction);
			return source.getData();
		} finally {
			transaction.close();
		}
	}

	private static String values(ISourceData data) {
		return data.get("categoryId") + " " + data.get("totalItems") + " " + data.get("randomize") + " " + data.get("dynamic") + " " + data.get("logViews")
				+ " " + data.get("logClicks") + " " + data.get("timeout");
	}

	/** An HTTP request with these parameters, URI and query string. */
	private static HttpServletRequest request(Map<String, String> parameters, String uri, String query) {
		// getParameter reads the given map, while getParameterMap is always empty. getRequestURI
		// and getQueryString return the given values, and any other call returns null.
		return (HttpServletRequest) Proxy.newProxyInstance(BannerTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getParameter" -> parameters.get(args[0]);
				case "getParameterMap" -> Map.of();
				case "getRequestURI" -> uri;
				case "getQueryString" -> query;
				default -> null;
				});
	}
}
