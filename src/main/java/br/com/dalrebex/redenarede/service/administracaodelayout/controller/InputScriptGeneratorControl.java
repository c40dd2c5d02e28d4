/*
 * Renders a data-bound input control and adds a script sub-control that restyles the '.news-list'
 * elements with the logged user's layout colours and font. setRenderData writes the converted
 * value, up to three client event handler scripts and a primary-input flag into the control
 * definition XML. buildSubControls builds the nested Layout, which asks LayoutManager for the
 * user's layout through the current DOUI context's transaction and session. It adds no script when
 * that layout has no name.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.controller;

import br.com.dalrebex.redenarede.service.administracaodelayout.manager.LayoutManager;
import br.com.dalrebex.redenarede.service.administracaodelayout.to.LayoutTO;
import lumis.doui.control.DataBoundControl;
import lumis.doui.source.Source;
import lumis.doui.source.field.ISourceField;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.util.XmlUtil;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

public class InputScriptGeneratorControl extends DataBoundControl {
	private static ILogger logger = LoggerFactory.getLogger(InputScriptGeneratorControl.class); 
	public InputScriptGeneratorControl() {
	}
	
	/**
	 * Runs the inherited rendering first so that controlDefinitionNode is filled before the data
	 * and event nodes are added; a null value adds no data node.
	 */
	public void setRenderData() throws PortalException {
		super.setRenderData();
		if(getValue() != null) {
			XmlUtil.addTextNode(super.controlDefinitionNode, "data", "value", getConverter().convert(String.class, getValue()));
		}
		// The same local is reused for the onChange, onKeyUp and onKeyDown handlers, and each
		// handler node is added only when its script is not null.
		String onEventScript = getClientEventHandlerScript("onChange", false);
		if(onEventScript != null) {
			XmlUtil.addTextNode(super.controlDefinitionNode,"clientEventHandler", "onChange", onEventScript);
		}
		onEventScript = getClientEventHandlerScript("onKeyUp", false);
		if(onEventScript != null) {
			XmlUtil.addTextNode(super.controlDefinitionNode,"clientEventHandler", "onKeyUp", onEventScript);
		}
		onEventScript = getClientEventHandlerScript("onKeyDown", false);
		if(onEventScript != null) {
			XmlUtil.addTextNode(super.controlDefinitionNode,"clientEventHandler", "onKeyDown", onEventScript);
		}
		// An isPrimaryInput attribute already on the node is kept as is; otherwise the flag comes
		// from whether the bound source field is the primary name, and it is written only when
		// true.
		if(XmlUtil.readAttributeString("isPrimaryInput", super.controlDefinitionNode) == null)
		{
			Source source = getSource();
			boolean isPrimaryInput = false;
			if(source != null && getDataId() != null)
			{
				ISourceField sourceField = source.getField(getDataId());
				if(sourceField != null)
					isPrimaryInput = sourceField.isPrimaryName();
			}
			if(isPrimaryInput)
				XmlUtil.addNodeAttr(super.controlDefinitionNode, "isPrimaryInput", "true");
		}
	}
	public void buildSubControls() throws PortalException {
        super.buildSubControls();
        
        Layout layout = new Layout();
        // Layout leaves all its fields null when LayoutManager returns no layout, so both a
        // missing layout and a layout with a null name skip the script.
        if(layout.nomeLayout == null) return;
        StringBuilder script = new StringBuilder();
		
		script.append("<controls>");
		script.append("<control type=\"lum_script\">");
		script.append("<script>");
		script.append("$( document ).ready(function()");
		script.append("{");
		// Each non-null value becomes one declaration inside a single style attribute; for
		// example, background 'FFFFFF' and text '000000' with no font give
		// 'background-color:#FFFFFF;color:#000000;'. The stored colours are appended as given
		// after '#'.
		script.append("$('.news-list').attr('style', '");
		if(layout.corDeFundo != null){
			script.append("background-color:#"+layout.corDeFundo+";");
		}
		if (layout.corDaLetra != null){
			script.append("color:#"+layout.corDaLetra+";");
		}
		if(layout.fonteDaLetra != null){
			script.append("font-family:"+layout.fonteDaLetra+";");
		}
		script.append("'); ");
		script.append("});");
		script.append("</script>");
		script.append("</control>");
		script.append("</controls>");

		// The markup is passed to appendSubControls as XML text, so it must stay a well-formed
		// controls/control/script tree.
		appendSubControls(script.toString());
	}
	/**
	 * Holds the four layout values, read once in the constructor through the outer control's
	 * douiContext.
	 */
	private class Layout{
		private String nomeLayout;
		private String corDeFundo;
		private String corDaLetra;
		private String fonteDaLetra;
		public Layout() throws UnexpectedException{
			LayoutTO to = LayoutManager.getInstance().getLayoutForLoggedUser((ITransactionJdbc) douiContext.getTransaction(), douiContext.getRequest().getSessionConfig());
			if(to == null) return;
			nomeLayout = to.getNomeLayout();
			corDeFundo = to.getCorDeFundo();
			corDaLetra = to.getCorDaLetra();
			fonteDaLetra = to.getFonteDaLetra();
		}
	}
}
