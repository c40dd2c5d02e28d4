/*
 * Turns an admin-list filter request parameter into an equality condition on this filter's field.
 * When the parameter is absent or blank, it gives no condition. getQueryFilter looks the field up
 * on the query's table and gets the value from getFilterValue, which reads
 * "adminList.filters.<fieldId>.value" from the current request.
 */
package br.com.dalrebex.redenarede.service.auditoria.filter;

import br.com.dalrebex.redenarede.commons.utils.StringUtils;

import lumis.doui.source.filter.RequiredFilterValueException;
import lumis.doui.table.filter.TableSourceFilter;
import lumis.portal.PortalException;
import lumis.util.parameter.IParameters;
import lumis.util.query.IQueryFilter;
import lumis.util.query.IQueryValue;
import lumis.util.query.QueryBase;
import lumis.util.query.QueryField;
import lumis.util.query.QueryFilter;
import lumis.util.query.QueryValue;

public class AuditFilter extends TableSourceFilter {

	@Override
	public IQueryFilter getQueryFilter(QueryBase queryBase, IParameters params)
			throws PortalException, RequiredFilterValueException {
		String fieldId = this.getFieldId();
		
		QueryField field = queryBase.getTable().getField(fieldId);
		QueryFilter queryFilter = new QueryFilter();
		
		// Returning null here leaves the query unfiltered for this field. The field lookup above
		// still runs in that case.
		IQueryValue qValue = getFilterValue();
		if (qValue == null) {
			return null;
		}
		
		queryFilter.setLeftField(field);
		queryFilter.setFilterOperator("=");
		queryFilter.setRightField(qValue);

		return queryFilter;
	}
	
	public IQueryValue getFilterValue() {
		String value = getParamFilterValue(this.getFieldId());
		// A blank value counts as no filter, so a cleared filter box removes the condition instead
		// of matching empty text.
		if (StringUtils.isBlankOrNull(value)) {
			return null;
		}
		return new QueryValue(value);
	}
	
	private String getParamFilterValue(String paramName) {
		// For fieldId "itemId" this reads "adminList.filters.itemId.value", the same parameter
		// name that AuditoriaAdminListInterface rewrites before rendering.
		return this.getSource().getDouiContext().getRequest().getParameter("adminList.filters." + paramName + ".value");
	}

}
