/*
 * Links portal users to groups whose alias encodes an estipulante code and a subestipulante code,
 * and reads estipulante data from the QC_ESTIPULANTE tables. makeAliasGroup builds the alias that
 * createGroup stores and that associate looks up. updateAssociation, getTuplesCodEstipulanteAndSub
 * and fillCodEstipulanteAndSub then recognise the same alias through isAliasGroupEstipulante and
 * split it back into codes, so all of these must agree on one format.
 * getNomeEstipulantePeloUsuario chains the tuple builder into an SQL IN clause to find a name. The
 * JDBC methods close their statements and result sets but leave the connection to the transaction
 * that owns it.
 */
package br.com.dalrebex.redenarede.service.administracaoestipulante.manager;

import br.com.dalrebex.redenarede.commons.utils.JDBCUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import br.com.dalrebex.redenarede.service.administracaoestipulante.to.EstipulanteTO;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.portal.group.GroupConfig;
import lumis.portal.group.IGroupManager;
import lumis.portal.manager.ManagerException;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.principal.PrincipalConfig;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.portal.user.UserConfig;
import lumis.util.ITransaction;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

public class EstipulanteManager {
	private static ILogger logger = LoggerFactory.getLogger(EstipulanteManager.class);
	
	/**
	 * Shared instance handed out by getInstance; the class holds no other mutable state, so every
	 * caller works through the same stateless object.
	 */
	private static EstipulanteManager manager;
	private EstipulanteManager(){}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static EstipulanteManager getInstance(){
		if(manager == null ){
			manager = new EstipulanteManager();
		}				
		return manager;
	}
	
	/**
	 * Associate a user to the estipulante/subestipulante group
	 * @param userId
	 * @param codigoEstipulante
	 * @param codigoSubestipulante
	 * @param sessionConfigAdmin
	 * @param transaction
	 * @throws ManagerException
	 * @throws PortalException
	 */
	public void associate(String userId, String codigoEstipulante,String codigoSubestipulante, SessionConfig sessionConfigAdmin, ITransaction transaction) throws ManagerException, PortalException{
		// For codes "12" and "3" this yields "estipulante_12_subestipulante_3", the alias that
		// createGroup gave the group.
		String gourpAlias = EstipulanteManager.getInstance().makeAliasGroup(codigoEstipulante,codigoSubestipulante);
		UserConfig userConfig = ManagerFactory.getUserManager().get(sessionConfigAdmin, userId, transaction);
		// The group is found by treating the alias as the principal's short id, so it expects a
		// group created earlier by createGroup with the same two codes.
		PrincipalConfig grupoEstipulante = ManagerFactory.getPrincipalManager().getByShortId(sessionConfigAdmin, gourpAlias, transaction);		
		ManagerFactory.getGroupManager().addMember(sessionConfigAdmin, grupoEstipulante.getId(), userConfig.getId(), transaction);	
	}
	
	/**
	 * Update the association information for the user, using an impersonated admin session
	 * @param userId
	 * @param codigoEstipulante
	 * @param codigoSubestipulante
	 * @param transaction
	 * @throws ManagerException
	 * @throws PortalException
	 */	
	public void updateAssociation(String userId, String codigoEstipulante,String codigoSubestipulante, ITransaction transaction) throws ManagerException, PortalException{
		// Runs the update under an impersonated session for a fixed principal id, so callers need
		// no admin session of their own.
		SessionConfig sessionConfigAdmin = ManagerFactory.getAuthenticationManager().impersonate("00000000D00000000000000000000005");
		try{
			updateAssociation(userId, codigoEstipulante, codigoSubestipulante, sessionConfigAdmin, transaction);						
		}finally {
			// Ending the impersonation sits in finally so the session is released even when the
			// update throws; a failure here is only logged, which leaves any exception from the
			// update as the one that propagates.
			try {
				ManagerFactory.getAuthenticationManager().endImpersonation(sessionConfigAdmin);
			} catch (PortalException e) {
				logger.error("Error!", e);
			}
		}
	}
	
	/**
	 * Update a association information for the user
	 * @param userId
	 * @param codigoEstipulante
	 * @param codigoSubestipulante
	 * @param sessionConfigAdmin
	 * @param transaction
	 * @throws ManagerException
	 * @throws PortalException
	 */	
	public void updateAssociation(String userId, String codigoEstipulante,String codigoSubestipulante, SessionConfig sessionConfigAdmin,ITransaction transaction) throws ManagerException, PortalException{
		String gourpAliasNew = EstipulanteManager.getInstance().makeAliasGroup(codigoEstipulante,codigoSubestipulante);
		boolean alreadyAssociated = false;
		// Fetches every group the user belongs to; each id is then resolved to its alias, at one
		// group lookup per membership.
		Collection<String> groupsId = ManagerFactory.getGroupManager().getMemberGroups(sessionConfigAdmin, userId,true, transaction);
		for(String groupId : groupsId){
			String groupAlias = ManagerFactory.getGroupManager().get(sessionConfigAdmin, groupId, transaction).getAlias();
			//is a grupo estipulante
			if(!EstipulanteManager.getInstance().isAliasGroupEstipulante(groupAlias)){
				continue;
			}		
			// The target group is kept and flagged so associate is not called again for a
			// membership that already exists.
			if(groupAlias.equals(gourpAliasNew)){
				alreadyAssociated = true;
				continue;
			}
			
			// Any other estipulante group is left, so when the loop ends the target group is the
			// only estipulante group the user can still belong to.
			ManagerFactory.getGroupManager().deleteMember(sessionConfigAdmin, groupId, userId, transaction);
		}
		if(!alreadyAssociated){
			this.associate(userId, codigoEstipulante,codigoSubestipulante, sessionConfigAdmin, transaction);
		}
	}
	
	/**
	 * Retornar o nome do estipulante, ja que tem suporte para mais de um estipulante
	 * @param user_id
	 * @param transaction
	 * @param sessionConfig
	 * @return
	 * @throws PortalException
	 */
	public String getNomeEstipulantePeloUsuario(String user_id,	ITransactionJdbc transaction,SessionConfig sessionConfig) throws PortalException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		
		// Three outcomes: null when the user has no estipulante group, this empty string when
		// tuples exist but no row matches, otherwise the name found.
		String nomeEstipulante = "";
		
		try {
			connection = transaction.getConnection();
			String tuplesEstipulantes = EstipulanteManager.getInstance().getTuplesCodEstipulanteAndSub(user_id, transaction, sessionConfig);
			if(StringUtils.isBlankOrNull(tuplesEstipulantes)){
				return null;
			}
			StringBuilder sbQuery = new StringBuilder();
			sbQuery.append(" SELECT NOME FROM QC_ESTIPULANTE est ");
			// The tuple string is placed straight into the IN clause; for a user in two groups it
			// reads "(12,3),(15,1)".
			sbQuery.append("  WHERE (est.codigo, est.subestipulante) IN (").append(tuplesEstipulantes).append(") \n");			
			statement = connection.prepareStatement(sbQuery.toString());

			resultSet = statement.executeQuery();

			// Only the first row is read, so for a user in several estipulante groups the name
			// returned depends on the order the database gives the rows.
			if (resultSet.next()) {
				nomeEstipulante = resultSet.getString("nome");
			}
		} catch (Exception e) {
			logger.error("Erro", e);
			throw new PortalException(e.getMessage(), e);
		} finally {
			try {
				JDBCUtils.close(resultSet, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
				throw new UnexpectedException(e);
			}
		}
		return nomeEstipulante;
	}
	
	/**
	 * Recuperar um estipulante por id
	 * @param idestipulante
	 * @param transaction
	 * @return
	 * @throws PortalException
	 */
	public EstipulanteTO getEstipulantePeloId(String idestipulante,	ITransactionJdbc transaction) throws PortalException {
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		
		EstipulanteTO to = null;
		
		try {
			connection = transaction.getConnection();
			statement = connection.prepareStatement(" select * from QC_ESTIPULANTE where idestipulante = ? ");
			statement.setString(1, idestipulante);
			resultSet = statement.executeQuery();

			// Returns null when no row has this id; the column values are copied as strings.
			if (resultSet.next()) {
				to = new EstipulanteTO();
				to.setCodigo(resultSet.getString("codigo"));
				to.setIdestipulante(resultSet.getString("idestipulante"));
				to.setNome(resultSet.getString("nome"));
				to.setSubestipulante(resultSet.getString("subestipulante"));
			}
		} catch (Exception e) {
			logger.error("Erro", e);
			throw new PortalException(e.getMessage(), e);
		} finally {
			try {
				JDBCUtils.close(resultSet, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
				throw new UnexpectedException(e);
			}
		}
		return to;
	}
	
	/**
	 * Exclui layouts customizados pelo estipulante
	 * @param idEstipulante
	 */
	public void excluiLayoutPorEstipulante(String idEstipulante) throws PortalException {
		
		ITransactionJdbc transaction = null;
		Connection connection = null;
		PreparedStatement statement = null;
		
		try {
			// Works inside the portal's current transaction, cast to its JDBC form, so a caller
			// must already have a JDBC transaction open; the delete commits or rolls back with it.
			transaction = (ITransactionJdbc) PortalTransactionFactory.getCurrentTransaction();
			
			StringBuilder sbQuery = new StringBuilder();
			sbQuery.append("DELETE FROM QC_LAYOUTESTIPULANTE ");
			sbQuery.append("WHERE idestipulante = ?");
			
			connection = transaction.getConnection();
			statement = connection.prepareStatement(sbQuery.toString());
			statement.setString(1, idEstipulante);
			statement.executeUpdate();
			
		} catch (SQLException e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			try {
				// Only the statement is closed; the connection belongs to the transaction.
				JDBCUtils.close(null, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
				throw new UnexpectedException(e);
			}
		}
	}
	
	
	/**
	 * Create a alias group based on estipulante code and sub estipulante data
	 * @param estipulanteCode
	 * @param subEstipulanteCode
	 * @return
	 */
	public String makeAliasGroup(String estipulanteCode, String subEstipulanteCode){
		// The parsers read the first token after the prefix as the estipulante code and the last
		// token as the subestipulante code, so codes are only recovered intact when they contain
		// no underscore.
		return "estipulante_"+estipulanteCode+"_subestipulante_"+subEstipulanteCode;
	}
	
	/**
	 * Create a group and associate a estipulante and subestipulante
	 * @param nomeGrupo
	 * @param estipulanteCode
	 * @param subEstipulanteCode
	 * @param sessionConfig
	 * @param transaction
	 * @throws PortalException
	 */
	public void createGroup(String nomeGrupo, String estipulanteCode, String subEstipulanteCode, SessionConfig sessionConfig, ITransaction transaction) throws PortalException{
		GroupConfig groupConfig = new GroupConfig();
		groupConfig.setName(nomeGrupo);
		groupConfig.setAlias(makeAliasGroup(estipulanteCode, subEstipulanteCode));
		try {
			// The alias doubles as the group's unique key, so a second group for the same code
			// pair is refused by the group manager.
			ManagerFactory.getGroupManager().add(sessionConfig, groupConfig, transaction);
		} catch (Exception e) {

			// A duplicate is recognised by this text inside the exception message and turned into
			// a user-readable PortalException; every other failure becomes an UnexpectedException.
			if (e.getMessage() != null && e.getMessage().contains("STR_PRINCIPAL_ID_ALREADY_EXISTS_GROUP")) {
				throw new PortalException("A combinação do Código do estipulante com subestipulante já foi cadastrada.");
			}
			throw new UnexpectedException(e);
		}
	}
	
	/**
	 * Verificar se alias de um grupo e estipulante
	 * @param alias
	 * @return
	 */
	public boolean isAliasGroupEstipulante(String alias){
		return alias.startsWith("estipulante_");
	}	
	
	/**
	 * Return in convertion,[(cod,sub),(cod2,sub2)]
	 * @param userId
	 * @param transaction
	 * @param sessionConfig
	 * @return
	 * @throws ManagerException
	 * @throws PortalException
	 */
	public String getTuplesCodEstipulanteAndSub(String userId, ITransaction transaction, SessionConfig sessionConfig) throws ManagerException, PortalException{
		String groupAlias, alias;	
		IGroupManager groupManager = ManagerFactory.getGroupManager();
		Collection<String> groups = groupManager.getMemberGroups(sessionConfig, userId, true, transaction);
		StringBuilder tuplesEstipulantes = new StringBuilder();
		for (Iterator<String> iGroup = groups.iterator(); iGroup.hasNext();) {
			groupAlias = iGroup.next();
			// The alias is resolved with the current session config, not with the session passed
			// in, which is used only to list memberships.
			alias = groupManager.get(SessionConfig.getCurrentSessionConfig(),groupAlias,transaction).getAlias();
			if(!EstipulanteManager.getInstance().isAliasGroupEstipulante(alias)){
				continue;
			}
			// "estipulante_12_subestipulante_3" minus the prefix is "12_subestipulante_3", which
			// splits into ["12", "subestipulante", "3"]; the first and last tokens give the tuple
			// "(12,3)".
			String[] parts = alias.substring("estipulante_".length()).split("_"); 
			tuplesEstipulantes.append("(").append(parts[0]).append(",").append(parts[parts.length - 1]).append("),"); 						
		}
		// Drops the trailing comma; with no estipulante groups the builder is empty and an empty
		// string is returned.
		if(tuplesEstipulantes.length() > 0){
			tuplesEstipulantes.setLength( tuplesEstipulantes.length() - 1 );
		}			
		return tuplesEstipulantes.toString();			 
	}
	
	/**
	 * Fill codigo e subcodigo estipulante for the beneficiario
	 * @param to
	 * @param transaction
	 * @param sessionConfig
	 * @throws ManagerException
	 * @throws PortalException
	 */
	public void fillCodEstipulanteAndSub(BeneficionarioTO to, ITransaction transaction, SessionConfig sessionConfig) throws ManagerException, PortalException{
		String groupAlias, alias;	
		IGroupManager groupManager = ManagerFactory.getGroupManager();
		Collection<String> groups = groupManager.getMemberGroups(sessionConfig, to.getUserId(), true, transaction);
		for (Iterator<String> iGroup = groups.iterator(); iGroup.hasNext();) {
			groupAlias = iGroup.next();
			alias = groupManager.get(SessionConfig.getCurrentSessionConfig(),groupAlias,transaction).getAlias();
			if(!EstipulanteManager.getInstance().isAliasGroupEstipulante(alias)){
				continue;
			}
			// Same parsing as getTuplesCodEstipulanteAndSub; if the user is in several estipulante
			// groups the last one iterated wins, and with none the TO is left unchanged.
			String[] parts = alias.substring("estipulante_".length()).split("_"); 
			to.setCodigoEstipulante(parts[0]);
			to.setCodigoSubEstipulante(parts[parts.length - 1]); 			
		}		
	}
	
	/**
	 * Verificar se existi no sistema um estipulante e subestipulante
	 * @param codeEstipulante
	 * @param codeSubestipulante
	 * @return
	 */
	public boolean existsSubEstipulante(String codeEstipulante, String codeSubestipulante){
		// Counts the rows that match both codes through a native query with named parameters.
		BigDecimal quantidade =
				(BigDecimal)ManagerFactory.getEntityManager()
				.createNativeQuery("SELECT COUNT(*) FROM QC_ESTIPULANTE WHERE codigo = :codeEstipulante AND subestipulante = :codeSubestipulante")
				.setParameter("codeEstipulante", codeEstipulante)
				.setParameter("codeSubestipulante", codeSubestipulante)
				.getSingleResult();	
		// True for one or more matching rows, so duplicate rows for a code pair still count as
		// existing.
		if (quantidade.intValue() > 0){
			return true;
		}
		return false;
	}
	
}
