// Stand-in for the portal host's data-bound control, written from its callers.
package lumis.doui.control;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import lumis.doui.DouiContext;
import lumis.doui.source.Source;
import lumis.doui.source.TabularSource;
import lumis.doui.util.Converter;
import lumis.doui.util.StringResource;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;

/**
 * A control of the definition: its element (attributes id, sourceId, dataId and the client
 * event handlers such as onChange) is the controlDefinitionNode the control writes its render data into.
 */
public class DataBoundControl<S extends Source<?>> implements IDataControl {
	protected Element controlDefinitionNode;
	protected DouiContext douiContext;
	protected ControlContainer controlContainer;
	private Object value;
	private boolean valueSet;

	public void init(Element controlDefinitionNode, DouiContext douiContext, ControlContainer controlContainer) {
		this.controlDefinitionNode = controlDefinitionNode;
		this.douiContext = douiContext;
		this.controlContainer = controlContainer;
		controlContainer.add(this);
	}

	public String getId() {
		return attribute("id");
	}

	private String attribute(String name) {
		return controlDefinitionNode.hasAttribute(name) ? controlDefinitionNode.getAttribute(name) : null;
	}

	@SuppressWarnings("unchecked")
	public S getSource() {
		String sourceId = attribute("sourceId");
		return sourceId == null ? null : (S) douiContext.getSourceContainer().get(sourceId);
	}

	public String getDataId() {
		return attribute("dataId") != null ? attribute("dataId") : getId();
	}

	/** The value set on the control, else its data in the source (first row of a tabular one). */
	public Object getValue() {
		if (valueSet) {
			return value;
		}
		S source = getSource();
		if (source == null) {
			return null;
		}
		if (source instanceof TabularSource) {
			TabularSource<?> tabularSource = (TabularSource<?>) source;
			return tabularSource.getData().getRows().isEmpty() ? null : tabularSource.getData().getRows().get(0).get(getDataId());
		}
		return source.getData().get(getDataId());
	}

	public void setValue(Object value) {
		this.value = value;
		this.valueSet = true;
	}

	public Converter getConverter() {
		return new Converter();
	}

	/** The script of the control's handler for a client event, or null ("" when returnEmpty) when it has none. */
	public String getClientEventHandlerScript(String event, boolean returnEmpty) {
		String script = attribute(event);
		return script != null && !script.isEmpty() ? script : (returnEmpty ? "" : null);
	}

	/** Adds the control elements under the xml's root as sub controls of this one. */
	public void appendSubControls(String xml) throws PortalException {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
			for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element && "control".equals(child.getNodeName())) {
					Element subControl = (Element) controlDefinitionNode.appendChild(controlDefinitionNode.getOwnerDocument().importNode(child, true));
					new DataBoundControl<Source<?>>().init(subControl, douiContext, controlContainer);
				}
			}
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}

	/** The text ("KEY;args") in the strings of the control's package, or as given when they have none. */
	public String localize(String text) {
		return new StringResource(getClass()).localize(text);
	}

	/** Writes a value set on the control as its value attribute. */
	public void setRenderData() throws PortalException {
		if (valueSet && value != null) {
			controlDefinitionNode.setAttribute("value", getConverter().convert(String.class, value));
		}
	}

	/** Sub controls of the stand-in come only from appendSubControls. */
	public void buildSubControls() throws PortalException {
	}
}
