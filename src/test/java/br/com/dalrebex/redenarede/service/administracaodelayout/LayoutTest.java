/*
 * Checks the per-user layout against a started portal with seeded rows. User T1U5 is in a group
 * whose alias matches the estipulante T1E5 (codes 9105 and 3), which is linked to layout T1L5,
 * while T1U6's group matches no estipulante. loadLayout runs LayoutUserDataProvider directly
 * inside a transaction on a proxied request, so the test reads both the loaded rows and the
 * request attributes the provider sets. The second test goes through HTTP, rendering interface
 * instance T1SII5 logged in and then anonymously.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout;

import static br.com.dalrebex.redenarede.PortalTestSupport.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import br.com.dalrebex.redenarede.PortalTestSupport;
import br.com.dalrebex.redenarede.service.administracaodelayout.dataprovider.LayoutUserDataProvider;
import lumis.doui.DouiContext;
import lumis.doui.control.ControlContainer;
import lumis.doui.table.TableSource;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.servicecontainer.ServiceContainerRequest;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;

/** Jobs 5 and 6: the logged user's layout (data provider) and the layout input control. */
public class LayoutTest {

	@BeforeAll
	static void setUp() throws Exception {
		PortalTestSupport.start();
		// The user reaches the layout only by codes: the alias estipulante_9105_subestipulante_3
		// carries the QC_ESTIPULANTE codes of T1E5, and QC_LAYOUTESTIPULANTE links T1E5 to T1L5.
		// The page property and the interface instance that points at the layoutUsuario definition
		// serve the render test.
		sql("INSERT INTO QC_ESTIPULANTE VALUES ('T1E5', '9105', '3', 'Delta T1')",
				"INSERT INTO LUM_GROUP (ID, NAME, ALIAS) VALUES ('T1G5', 'Delta', 'estipulante_9105_subestipulante_3'), ('T1G6', 'Outro', 't1.outro')",
				"INSERT INTO QC_LAYOUT VALUES ('T1L5', 'Verde', '00FF00', '111111', 'Verdana')",
				"INSERT INTO QC_LAYOUTESTIPULANTE VALUES ('T1LE50', 'T1L5', 'T1E5')",
				"INSERT INTO LUM_USER (USERID, LOGIN, PASSWORD) VALUES ('T1U5', 't1layout', 'T1senha'), ('T1U6', 't1semlayout', 'T1senha')",
				"INSERT INTO LUM_GROUPMEMBER VALUES ('T1G5', 'T1U5'), ('T1G6', 'T1U6')",
				"INSERT INTO LUM_PAGE (ID, NAME) VALUES ('T1P5', 'Layout')",
				"INSERT INTO LUM_PAGEPROPERTY VALUES ('T1P5', 'dalrebex.custumized-layout', 'TRUE')",
				"INSERT INTO LUM_SERVICEINTERFACEINSTANCE (ID, SERVICEINTERFACEID, PAGEID, DOUIDEFINITION) VALUES ('T1SII5',"
						+ " 'lumis.doui.service.DouiServiceInterface', 'T1P5', 'br/com/dalrebex/redenarede/service/administracaodelayout/douidefinition.xml#layoutUsuario')");
	}

	/** Loads the layout source as the user, on a request whose attributes land in the map. */
	private static TableSource loadLayout(String userId, Map<String, Object> attributes) throws Exception {
		// The proxy answers getParameterMap with an empty map and stores each setAttribute call in
		// the caller's map. Every other request method returns null.
		HttpServletRequest http = (HttpServletRequest) Proxy.newProxyInstance(LayoutTest.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> switch (method.getName()) {
				case "getParameterMap" -> Map.of();
				case "setAttribute" -> attributes.put((String) args[0], args[1]);
				default -> null;
				});
		// The transaction is closed in finally with no commit. The returned source still holds the
		// rows the provider put into it.
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			ServiceContainerRequest request = new ServiceContainerRequest(http,
					ManagerFactory.getServiceInterfaceInstanceManager().get(null, "T1SII5", transaction), transaction);
			// The source is named layout and is built from a DouiContext over the request, so the
			// provider can reach interface instance T1SII5.
			TableSource source = new TableSource("layout", new DouiContext(request, null, transaction, new ControlContainer(null)).getSourceContainer(), null);
			// impersonate yields the session of the given user id, and that session is what
			// selects whose layout is loaded.
			new LayoutUserDataProvider().loadData(ManagerFactory.getAuthenticationManager().impersonate(userId), source, transaction);
			return source;
		} finally {
			transaction.close();
		}
	}

	@Test
	void layoutDoUsuarioLogado() throws Exception {
		Map<String, Object> attributes = new HashMap<>();
		TableSource source = loadLayout("T1U5", attributes);
		assertEquals(1, source.getData().getRows().size());
		assertEquals("Verde", source.getData().getRows().get(0).get("nomeLayout"));
		assertEquals("00FF00", source.getData().getRows().get(0).get("corDeFundo"));
		assertEquals("111111", source.getData().getRows().get(0).get("corDaLetra"));
		assertEquals("Verdana", source.getData().getRows().get(0).get("fonteDaLetra"));
		// For a user with a layout, the provider also sets the request attribute custumizedLayout
		// to the string true.
		assertEquals("true", attributes.get("custumizedLayout"));

		// The map is cleared so an attribute left by the first load cannot satisfy the null check
		// below.
		attributes.clear();
		// A user with no linked layout gets no rows and no custumizedLayout attribute.
		assertTrue(loadLayout("T1U6", attributes).getData().getRows().isEmpty());
		assertNull(attributes.get("custumizedLayout"));
	}

	@Test
	void controleDeEntradaComEstiloDoLayout() throws Exception {
		PortalTestSupport.Browser browser = new PortalTestSupport.Browser();
		// Logging in as t1layout makes the render use T1U5's layout Verde.
		assertEquals(200, browser.login("t1layout", "T1senha").statusCode());
		String markup = browser.get("/portal/render?lumRenderII=T1SII5").body();
		assertTrue(markup.contains("isPrimaryInput=\"true\""), markup);
		// The primary input's data holds the background colour 00FF00, and its onChange handler
		// repaints .news-list with the typed value.
		assertTrue(markup.contains("<data><value>00FF00</value></data>"), markup);
		assertTrue(markup.contains("<clientEventHandler><onChange>$('.news-list').css('background-color', '#' + this.value)</onChange></clientEventHandler>"),
				markup);
		// A script control applies the background, text colour and font of the layout to
		// .news-list once the document is ready.
		assertTrue(markup.contains("<control type=\"lum_script\"><script>$( document ).ready(function(){$('.news-list').attr('style', "
				+ "'background-color:#00FF00;color:#111111;font-family:Verdana;'); });</script></control>"), markup);

		// A fresh Browser has no login, so the render must contain neither the data value nor the
		// script.
		markup = new PortalTestSupport.Browser().get("/portal/render?lumRenderII=T1SII5").body();
		assertFalse(markup.contains("<data>") || markup.contains("lum_script"), markup);
	}
}
