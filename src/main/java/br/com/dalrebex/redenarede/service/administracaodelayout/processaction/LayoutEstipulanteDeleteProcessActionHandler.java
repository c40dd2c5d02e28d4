/*
 * Deletes layouts after first removing their QC_LAYOUTESTIPULANTE links. processAction runs one
 * batched DELETE per selected idlayout on the connection of the handler's transaction, then calls
 * the inherited delete, so the link rows are gone before the layout rows they refer to.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.processaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import lumis.doui.table.TableDeleteDataProcessActionHandler;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;

public class LayoutEstipulanteDeleteProcessActionHandler extends TableDeleteDataProcessActionHandler {

	public LayoutEstipulanteDeleteProcessActionHandler() {
	}

	
	/*
	 * Deleta todos os relacionamentos dos layouts selecionados antes da exclusao padrao.
	 */
	@Override
	public void processAction() throws PortalException {
		PreparedStatement statement;
		String[] idlayout = (String[])this.getParameter("idlayout");
		ITransactionJdbc daoTransactionJdbc = (ITransactionJdbc)this.transaction;
		try {
			
			StringBuilder sbQuery = new StringBuilder();
			sbQuery.append("DELETE FROM QC_LAYOUTESTIPULANTE ");
			sbQuery.append("WHERE idlayout = ?"); 
			Connection connection = daoTransactionJdbc.getConnection(); 
			
			// When no ids are selected the link step is skipped, but the inherited delete still
			// runs.
			if(idlayout != null && idlayout.length > 0) {
				statement = connection.prepareStatement(sbQuery.toString());
				try {
					for(int i = 0; i < idlayout.length; i++) {
						statement.setString(1, idlayout[i]);		
						statement.addBatch();
					}
					statement.executeBatch();
					
				}
				finally {
					statement.close();		
				}
			}
		} catch(SQLException ex) {
			// Throwing here happens before super.processAction, so after an SQL failure in the
			// link step no layout is deleted by this call.
			throw new UnexpectedException(ex);
		}
		super.processAction();
	}

	
}
