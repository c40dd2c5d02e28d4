/*
 * Rewrites each loaded audit row in place. The JSON in its "content" column is replaced by an HTML
 * fragment of label/value blocks, and a "labelId" column is added. When the JSON has an
 * "auditoriaFieldsOld" key, the old and new snapshots go under "Antes" and "Depois" headings.
 * Otherwise the whole object is rendered as one snapshot. appendFields recurses into the
 * "$auditoriaRelation" arrays built by TableTO.putRow, and indents the nested rows.
 */
package br.com.dalrebex.redenarede.service.auditoria.postload;

import br.com.dalrebex.redenarede.commons.utils.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

import lumis.content.ContentManagerFactory;
import lumis.content.core.Content;
import lumis.doui.source.ISourceData;
import lumis.doui.source.Source;
import lumis.doui.source.TabularData;
import lumis.doui.source.postloadprocessor.IPostLoadProcessor;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.util.HtmlUtil;
import lumis.util.ITransaction;

import org.w3c.dom.Node;

public class AuditPostLoadProcessor implements IPostLoadProcessor {

	@Override
	public void processSource(SessionConfig sessionConfig, Source source,
			Node parametersNode, ITransaction transaction)
			throws PortalException {
		
		TabularData tabularData = (TabularData) source.getData();
		for (ISourceData row : tabularData.getRows()) {
			String content = (String) row.get("content");
			StringBuilder sb = new StringBuilder();
			JsonObject jsonRoot = JsonUtils.getJsonObject(content);
			
			if (jsonRoot.has("auditoriaFieldsOld")) {
				JsonObject jsonOld = jsonRoot.getAsJsonObject("auditoriaFieldsOld");
				if (jsonOld != null) {
					sb.append("<div>");
					sb.append("<h1 style='margin-top: 20px;'>Antes</h1>");
					appendFields(jsonOld, false, sb);
					sb.append("</div>");
				}				
			
				// The new snapshot is only looked up inside the old-key branch. A JSON with only
				// "auditoriaFieldsNew" falls to the else branch, and that key is then shown as a
				// single field holding its JSON text.
				JsonObject jsonNew = jsonRoot.getAsJsonObject("auditoriaFieldsNew");
				if (jsonNew != null) {
					sb.append("<div>");
					sb.append("<h1 style='margin-top: 30px;'>Depois</h1>");
					appendFields(jsonNew, false, sb);
					sb.append("</div>");
				}
			} else {
				appendFields(jsonRoot, false, sb);
			}
			// The original JSON text is overwritten, so any later reader of "content" gets HTML,
			// not JSON.
			row.put("content", sb.toString());
			row.put("labelId", getLabelId(row));
		}
		
	}

	/**
	 * isRelation is true only for nested relations, which are indented under their parent. Recursion
	 * follows "$auditoriaRelation" to any depth.
	 */
	private void appendFields(JsonObject jsonObject, boolean isRelation, StringBuilder sb) {
		sb.append("<div");
		if (isRelation) {
			sb.append(" style='margin-top: 35px; padding-left: 50px;'");
		}
		sb.append(">");
		
		JsonElement title = jsonObject.get("$auditoriaTitle");
		if (title != null) {
			sb.append("<h3>").append(title.getAsString()).append("</h3>");
		}
		
		Set<Map.Entry<String, JsonElement>> jsons = jsonObject.entrySet();
		for (Map.Entry<String, JsonElement> json : jsons) {
			// The marker keys are skipped here, so the title appears only as the heading and
			// relations only as nested blocks.
			if (json.getKey().equals("$auditoriaTitle") || json.getKey().equals("$auditoriaRelation")) {
				continue;
			}
			sb.append("<div class='lum-field lum-field-id-value'>");
			sb.append("\t  <div class='lum-field-label'>")
					.append("<span class='lum-label'>").append(json.getKey()).append("</span></div>");
			
			// The value is the element's JSON form, so strings keep their quotes and nested
			// objects print as JSON text before being HTML-encoded.
			sb.append("\t  <div class='lum-field-value'>")
					.append(HtmlUtil.encode(json.getValue().toString()))
					.append("</div>");
			sb.append("</div>");
		}

		JsonArray relations = jsonObject.getAsJsonArray("$auditoriaRelation");
		if (relations != null) {
			for (JsonElement relation : relations) {
				// Each relation element is cast to JsonObject and rendered with the indented
				// style.
				appendFields((JsonObject) relation, true, sb);
			}
		}
		sb.append("</div>");
	}
	
	/**
	 * Returns "ID (content)" when itemId resolves to a content item. Returns "ID" when it does
	 * not, or when the lookup throws PortalException.
	 */
	private String getLabelId(ISourceData row) {
		Content contentLumis = null;
		try {
			contentLumis = ContentManagerFactory.getContentManager().getContent((String) row.get("itemId"));
		} catch (PortalException e) {
			// NAO FAZER NADA
		}
		if (contentLumis != null) {
			return "ID (content)";
		}
		return "ID";
	}

}
