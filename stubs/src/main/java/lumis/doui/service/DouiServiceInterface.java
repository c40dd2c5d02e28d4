// Stand-in for the portal host's DOUI service interface, written from its callers.
package lumis.doui.service;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import lumis.doui.DouiContext;
import lumis.doui.control.ControlContainer;
import lumis.doui.control.DataBoundControl;
import lumis.doui.source.IDataProvider;
import lumis.doui.source.Source;
import lumis.doui.source.SourceContainer;
import lumis.doui.source.postloadprocessor.IPostLoadProcessor;
import lumis.doui.table.TableDataProvider;
import lumis.doui.table.TableSource;
import lumis.doui.table.field.ITableSourceField;
import lumis.doui.table.field.TableSourceField;
import lumis.doui.table.filter.TableSourceFilter;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.servicecontainer.ServiceContainerRequest;
import lumis.portal.serviceinterface.IServiceInterfaceRenderRequest;
import lumis.portal.serviceinterface.IServiceInterfaceRenderResponse;
import lumis.portal.serviceinterface.ServiceInterfaceException;
import lumis.util.XmlUtil;

/**
 * Renders the interface's DOUI definition (a classpath XML):
 * <pre>
 * &lt;douiDefinition&gt;
 *   &lt;interface id=""&gt; (optional: wraps the sources and controls of one interface; "resource#id" renders only that one)
 *   &lt;source id="" provider="class" table="TABLE (optional)"&gt;
 *     &lt;field id="" column="" dataType="string|integer|media" primaryName="true|false" primaryKey="true|false"/&gt;
 *     &lt;filter fieldId="" class="TableSourceFilter subclass (optional)"/&gt;
 *     &lt;postLoadProcessor class=""/&gt;
 *   &lt;/source&gt;
 *   &lt;control class="DataBoundControl subclass" id="" sourceId="" dataId="" (any attributes)/&gt;
 *   &lt;processAction class="ProcessActionHandler subclass" sourceId=""/&gt; (the table source of the action)
 * &lt;/douiDefinition&gt;
 * </pre>
 * Sub controls are built first, then the sources load (a provider may set a sub control's value),
 * then every control sets its render data; the controls' XML is written to the response.
 */
public class DouiServiceInterface {

	public void render(IServiceInterfaceRenderRequest request, IServiceInterfaceRenderResponse response) throws ServiceInterfaceException, PortalException {
		String definition = request.getServiceInterfaceInstanceConfig().getDouiDefinition();
		if (definition == null) {
			return;
		}
		try {
			String[] resourceAndInterface = definition.split("#");
			Element root = readDefinition(getClass().getClassLoader().getResourceAsStream(resourceAndInterface[0]));
			if (resourceAndInterface.length > 1) {
				root = (Element) XmlUtil.selectSingleNode("interface[@id='" + resourceAndInterface[1] + "']", root);
			}
			ControlContainer controlContainer = new ControlContainer("Form" + request.getServiceInterfaceInstanceId());
			DouiContext douiContext = new DouiContext(request, response, ((ServiceContainerRequest) request).getTransaction(), controlContainer);
			for (Element sourceElement : elements(root, "source")) {
				douiContext.getSourceContainer().add(createSource(sourceElement, douiContext.getSourceContainer()));
			}
			List<Element> controlElements = elements(root, "control");
			List<DataBoundControl<?>> controls = new ArrayList<>();
			for (Element controlElement : controlElements) {
				DataBoundControl<?> control = (DataBoundControl<?>) newInstance(controlElement.getAttribute("class"));
				control.init(controlElement, douiContext, controlContainer);
				controls.add(control);
			}
			for (DataBoundControl<?> control : controls) {
				control.buildSubControls();
			}
			for (Source<?> source : douiContext.getSourceContainer().getSources()) {
				source.load(request.getSessionConfig(), douiContext.getTransaction());
			}
			for (DataBoundControl<?> control : new ArrayList<>(controlContainer.getControls())) {
				control.setRenderData();
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter xml = new StringWriter().append("<controls>");
			for (Element controlElement : controlElements) {
				transformer.transform(new DOMSource(controlElement), new StreamResult(xml));
			}
			response.getWriter().write(xml.append("</controls>").toString());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}

	public static Source<ITableSourceField> createSource(Element element, SourceContainer sourceContainer) throws Exception {
		IDataProvider<?> provider = (IDataProvider<?>) newInstance(element.getAttribute("provider"));
		String table = element.hasAttribute("table") ? element.getAttribute("table") : null;
		Source<ITableSourceField> source = provider instanceof TableDataProvider ? new TableSource(element.getAttribute("id"), sourceContainer, table)
				: new Source<ITableSourceField>(element.getAttribute("id"), sourceContainer);
		source.setDataProvider(provider);
		for (Element fieldElement : elements(element, "field")) {
			source.addField(field(fieldElement));
		}
		for (Element filterElement : elements(element, "filter")) {
			TableSourceFilter filter = filterElement.hasAttribute("class") ? (TableSourceFilter) newInstance(filterElement.getAttribute("class")) : new TableSourceFilter();
			filter.init(filterElement.getAttribute("fieldId"), (TableSource) source);
			((TableSource) source).getFilters().add(filter);
		}
		for (Element processorElement : elements(element, "postLoadProcessor")) {
			source.addPostLoadProcessor((IPostLoadProcessor) newInstance(processorElement.getAttribute("class")), processorElement);
		}
		return source;
	}

	/** The root element of a DOUI definition. */
	public static Element readDefinition(InputStream in) throws Exception {
		try (InputStream definition = in) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(definition).getDocumentElement();
		}
	}

	public static TableSourceField field(Element fieldElement) {
		return new TableSourceField(fieldElement.getAttribute("id"), fieldElement.hasAttribute("column") ? fieldElement.getAttribute("column") : null,
				fieldElement.hasAttribute("dataType") ? fieldElement.getAttribute("dataType") : "string", "true".equals(fieldElement.getAttribute("primaryName")),
				"true".equals(fieldElement.getAttribute("primaryKey")));
	}

	public static List<Element> elements(Element parent, String tagName) {
		List<Element> elements = new ArrayList<>();
		NodeList nodes = parent.getElementsByTagName(tagName);
		for (int i = 0; i < nodes.getLength(); i++) {
			elements.add((Element) nodes.item(i));
		}
		return elements;
	}

	private static Object newInstance(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}
}
