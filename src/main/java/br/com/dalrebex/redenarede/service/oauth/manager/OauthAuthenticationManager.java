/*
 * Stores refresh tokens keyed by user and provider in QC_OAUTH_REFRESH_TOKEN. Unlike the DAOs that
 * take a caller's transaction, every method creates, begins, commits and closes its own, so each
 * call is an independent unit of work. The writes go through one helper that binds its string
 * arguments by position.
 */
package br.com.dalrebex.redenarede.service.oauth.manager;

import br.com.dalrebex.redenarede.commons.utils.JDBCUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.portal.transaction.ITransaction;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

/**
 * Refresh tokens OAuth dos usuarios por provedor (QC_OAUTH_REFRESH_TOKEN). Cada metodo usa uma transacao propria.
 */
public class OauthAuthenticationManager {
	private static ILogger logger = LoggerFactory.getLogger(OauthAuthenticationManager.class);

	/**
	 * Created on the first getInstance call; the class keeps no other state.
	 */
	private static OauthAuthenticationManager manager;
	private OauthAuthenticationManager(){}

	public static OauthAuthenticationManager getInstance(){
		if(manager == null){
			manager = new OauthAuthenticationManager();
		}
		return manager;
	}

	/**
	 * Refresh token do usuario no provedor, ou null se nao houver
	 * @param userId
	 * @param provider
	 * @return
	 * @throws PortalException
	 */
	public String getRefreshToken(String userId, String provider) throws PortalException {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			transaction.begin();
			statement = ((ITransactionJdbc) transaction).getConnection()
					.prepareStatement(" select refresh_token from QC_OAUTH_REFRESH_TOKEN where user_id = ? and provider = ? ");
			statement.setString(1, userId);
			statement.setString(2, provider);
			resultSet = statement.executeQuery();
			// If several rows match the user and provider, only the first one returned is used.
			String token = resultSet.next() ? resultSet.getString("refresh_token") : null;
			transaction.commit();
			return token;
		} catch (SQLException e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			// A failed close of the result set or statement is only logged, so it does not replace
			// the token being returned or an exception already thrown.
			try {
				JDBCUtils.close(resultSet, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
			}
			transaction.close();
		}
	}

	public void addRefreshToken(String token, String userId, String provider) throws PortalException {
		executar(" insert into QC_OAUTH_REFRESH_TOKEN (refresh_token, user_id, provider) values (?, ?, ?) ", token, userId, provider);
	}

	/**
	 * Matches on the old token value alone, so every row holding it is changed, whatever its user
	 * or provider.
	 */
	public void updateRefreshToken(String newToken, String oldToken) throws PortalException {
		executar(" update QC_OAUTH_REFRESH_TOKEN set refresh_token = ? where refresh_token = ? ", newToken, oldToken);
	}

	public void deleteRefreshToken(String token) throws PortalException {
		executar(" delete from QC_OAUTH_REFRESH_TOKEN where refresh_token = ? ", token);
	}

	/**
	 * Binds valores[i] to placeholder i+1, so the argument order must follow the placeholders:
	 * updateRefreshToken passes newToken to 1 and oldToken to 2.
	 */
	private void executar(String sql, String... valores) throws PortalException {
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		PreparedStatement statement = null;
		try {
			transaction.begin();
			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(sql);
			for (int i = 0; i < valores.length; i++) {
				statement.setString(i + 1, valores[i]);
			}
			statement.executeUpdate();
			// Committed only after executeUpdate returns; the update count is not checked, so zero
			// rows changed is not an error.
			transaction.commit();
		} catch (SQLException e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			try {
				JDBCUtils.close(null, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
			}
			transaction.close();
		}
	}
}
