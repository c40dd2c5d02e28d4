/*
 * Saves the set of estipulantes linked to a layout by replacing all of that layout's
 * QC_LAYOUTESTIPULANTE rows. processAction reads idlayout and the idestipulante array from the
 * request. addOrUpdateRelation then deletes the existing links and batch-inserts one new row per
 * selected estipulante, using the connection of the handler's transaction. Afterwards only the
 * default response is added; the inherited add action is not called.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.processaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import lumis.doui.table.TableAddDataProcessActionHandler;
import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.util.PortalUtil;

public class LayoutEstipulanteAddEditProcessActionHandler extends TableAddDataProcessActionHandler {

	public LayoutEstipulanteAddEditProcessActionHandler() {
	}

	@Override
	public void processAction() throws PortalException {
		String[] estipulantes = (String[])getParameter("idestipulante");
		String idlayout = (String)getParameter("idlayout");
		addOrUpdateRelation(estipulantes, idlayout);
		this.addDefaultResponse();
	}
	
	/**
	 * Because the links are deleted first, the method works the same way for add and for edit; a
	 * null or empty array leaves the layout with no links.
	 */
	public void addOrUpdateRelation(String[] estipulantes, String idlayout) throws PortalException{
		PreparedStatement statement;
		ITransactionJdbc daoTransactionJdbc = (ITransactionJdbc)this.transaction;
		String sql = "";
		try {
			// Primeiro deletamos todos os relacionamentos do idlayout
			StringBuilder sbQuery = new StringBuilder();
			sbQuery.append("DELETE FROM QC_LAYOUTESTIPULANTE ");
			sbQuery.append("WHERE idlayout = ?"); 
			Connection connection = daoTransactionJdbc.getConnection(); 
			statement = connection.prepareStatement(sbQuery.toString());
			statement.setString(1, idlayout);
			
			try {
				statement.executeUpdate();
			}
			finally {
				statement.close();
			}
			
			if(estipulantes != null && estipulantes.length > 0){
				// Apos a instrucao acima, agora que removemos os registros, podemos fazer o insert de todos eles
				// PARAMETROS ( idlayoutestipulante,idlayout,idestipulante)
				sql = "INSERT INTO QC_LAYOUTESTIPULANTE (idlayoutestipulante,idlayout,idestipulante) values (?,?,?)";
				statement = connection.prepareStatement(sql);
				try {
					for(int i = 0 ; i < estipulantes.length; i++){
						// Each link gets a new GUID as its key, so a repeated estipulante id in
						// the array inserts a second row for the same pair unless the table
						// rejects it.
						statement.setString(1, PortalUtil.generateNewGuid());
						statement.setString(2, idlayout);
						statement.setString(3, estipulantes[i]);
						statement.addBatch();
					}
					statement.executeBatch();
				} finally {
					statement.close();
				}
			}
			
			
		} catch (SQLException ex) {
			// An SQL error from either the delete or the insert batch is wrapped in
			// UnexpectedException.
			throw new UnexpectedException(ex);
		} 
	}

}
