// Stand-in for the portal host's list controls (administration lists, check lists), written from the
// project's DOUI definitions that show a source's rows.
package lumis.doui.control;

import org.w3c.dom.Element;

import lumis.doui.source.ISourceData;
import lumis.doui.source.TabularSource;
import lumis.portal.PortalException;

/** Writes every row of its source as &lt;row&gt;, with an element per field named in the fields attribute (blank-separated). */
public class ListControl extends DataBoundControl<TabularSource<?>> {

	public void setRenderData() throws PortalException {
		super.setRenderData();
		for (ISourceData row : getSource().getData().getRows()) {
			Element rowElement = (Element) controlDefinitionNode.appendChild(controlDefinitionNode.getOwnerDocument().createElement("row"));
			for (String field : controlDefinitionNode.getAttribute("fields").split(" ")) {
				rowElement.appendChild(controlDefinitionNode.getOwnerDocument().createElement(field)).setTextContent(row.get(field, String.class));
			}
		}
	}
}
