/*
 * Fills a table source with at most one row describing the logged user's layout, read through
 * LayoutManager with the source's transaction and session. When a layout is found, it also sets a
 * custumizedLayout request attribute if the page's dalrebex.custumized-layout property is true.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.dataprovider;

import br.com.dalrebex.redenarede.service.administracaodelayout.manager.LayoutManager;
import br.com.dalrebex.redenarede.service.administracaodelayout.to.LayoutTO;

import java.util.List;

import lumis.doui.source.ISourceData;
import lumis.doui.source.TabularData;
import lumis.doui.table.TableDataProvider;
import lumis.doui.table.TableSource;
import lumis.portal.PortalException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.util.ITransaction;

public class LayoutUserDataProvider extends TableDataProvider {
	public LayoutUserDataProvider() throws PortalException {
		super();
	}
	
	@Override
	public void loadData(SessionConfig sessionConfig, TableSource source, ITransaction transaction) throws PortalException {
		LayoutTO layoutTO = LayoutManager.getInstance().getLayoutForLoggedUser((ITransactionJdbc) transaction, sessionConfig);
		
		TabularData dados = source.getData();
		// The total row count is set to 1 or 0 to match the rows actually added, so a user without
		// a layout still gets an empty table.
		if(layoutTO != null) {
			dados.setTotalRows(1);
			ISourceData layoutRow = dados.addRow();
			layoutRow.put("idlayout", layoutTO.getIdlayout());
			layoutRow.put("nomeLayout", layoutTO.getNomeLayout());
			layoutRow.put("corDeFundo", layoutTO.getCorDeFundo());
			layoutRow.put("corDaLetra", layoutTO.getCorDaLetra());
			layoutRow.put("fonteDaLetra", layoutTO.getFonteDaLetra());
			
			// Only the first value of the page property is checked, ignoring case; a missing or
			// empty list leaves the attribute unset.
			List<String> properties = source.getDouiContext().getRequest().getPageWebResource().getProperties().get("dalrebex.custumized-layout");
			if(properties != null && properties.size() > 0 && properties.get(0).toLowerCase().equals("true")){
				source.getDouiContext().getRequest().setAttribute("custumizedLayout", "true");
			}
		} else {
			dados.setTotalRows(0);
		}
	}

}
