/*
 * Looks up the layout linked to the logged user's estipulante, through a LayoutManager instance
 * that is created lazily and then shared. getLayoutForLoggedUser gets from EstipulanteManager a
 * list of code and sub-estipulante pairs. It splices that list into a SELECT joining QC_LAYOUT,
 * QC_LAYOUTESTIPULANTE and QC_ESTIPULANTE and maps the first row to a LayoutTO. The connection
 * comes from the caller's transaction; only the result set and the statement are closed here.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.manager;

import br.com.dalrebex.redenarede.commons.utils.JDBCUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import br.com.dalrebex.redenarede.service.administracaodelayout.to.LayoutTO;
import br.com.dalrebex.redenarede.service.administracaoestipulante.manager.EstipulanteManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lumis.portal.UnexpectedException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

public class LayoutManager {
	private static ILogger logger = LoggerFactory.getServiceLogger("gsp.WebService");
	final String GSP_BENEFICIARIO = "gsp.beneficiario";
	private static LayoutManager manager;
	
	private LayoutManager(){}
	
	/**
	 * Creates the instance on the first call and returns that same instance on later calls.
	 */
	public static LayoutManager getInstance(){
		if(manager == null){
			manager = new LayoutManager();
		}
		return manager;
	}

	
	/**
	 * Returns null when the user has no estipulante pairs or no row matches. Any failure,
	 * including one from EstipulanteManager, is logged and rethrown as UnexpectedException.
	 */
	public LayoutTO getLayoutForLoggedUser(ITransactionJdbc transaction, SessionConfig sessionConfig) throws UnexpectedException{
		LayoutTO layout = null;
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		
		try {
			
			String estipulanteString = EstipulanteManager.getInstance().getTuplesCodEstipulanteAndSub(sessionConfig.getUserId(), transaction, sessionConfig);
			
			// A blank list would leave the IN clause empty, so the query is not run.
			if(StringUtils.isBlankOrNull(estipulanteString)) return layout;
			
			connection = transaction.getConnection();
			StringBuilder query = new StringBuilder();
			// estipulanteString is inserted as SQL text, so it must already be a valid row-value
			// list for the (codigo, subestipulante) IN comparison.
			query.append("SELECT NOME_DO_LAYOUT, COR_DO_FUNDO, COR_DAS_LETRAS, FONTE_DAS_LETRAS \n")
				.append("  FROM QC_LAYOUT lay \n")
				.append("  INNER JOIN QC_LAYOUTESTIPULANTE le ON lay.IDLAYOUT = le.IDLAYOUT \n")
				.append("  INNER JOIN QC_ESTIPULANTE est ON est.IDESTIPULANTE = le.IDESTIPULANTE  \n")
				.append("  WHERE (est.codigo, est.subestipulante) IN (" + estipulanteString + ") \n");
			
			statement = connection.prepareStatement(query.toString());
			resultSet = statement.executeQuery();
			
			// If several layouts match, only the first row returned is used; the query has no
			// ORDER BY, so which row comes first is not fixed.
			if(resultSet.next()) {
				layout = new LayoutTO();
				layout.setNomeLayout(resultSet.getString("NOME_DO_LAYOUT"));
				layout.setCorDeFundo(resultSet.getString("COR_DO_FUNDO"));
				layout.setCorDaLetra(resultSet.getString("COR_DAS_LETRAS"));
				layout.setFonteDaLetra(resultSet.getString("FONTE_DAS_LETRAS"));
			}
			
		} catch (Exception e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			 // A failure while closing is also thrown as UnexpectedException, and under Java's
			 // rules it replaces any exception already thrown from the try block.
			 try {
				JDBCUtils.close(resultSet, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar recursos JDBC!", e);
				throw new UnexpectedException(e);
			}
		}
		return layout;
	}
	
	
}
