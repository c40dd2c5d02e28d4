/*
 * Runs account-related database lookups and updates for providers and beneficiaries through one
 * shared instance obtained from getInstance. The provider checks, the multisession flag update and
 * the fixed insert batch run SQL on the connection of a transaction the caller owns, so they never
 * begin, commit or close it. The beneficiary lookup instead opens and closes its own transaction
 * and resolves a beneficiary through BeneficiarioManager, by card number or by CPF. It then copies
 * the card number, birth date and CPF into the web-service object it returns. Failures are mostly
 * rethrown as portal exceptions, while the insert batch only prints them.
 */
package br.com.dalrebex.redenarede.service.useraccount.manager;

import br.com.dalrebex.redenarede.commons.utils.DateUtils;
import br.com.dalrebex.redenarede.commons.utils.JDBCUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.AutenticacaoBeneficiario;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.util.ITransaction;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

/**
 * Has no instance fields, so the single instance only groups the methods; all JDBC state lives in
 * the transaction passed in or created per call.
 */
public class UserAccountManager {
	
	/**
	 * Static and shared by every call, with one service logger name for all messages written here.
	 */
	private static ILogger logger = LoggerFactory.getServiceLogger("gsp.WebService");
	/**
	 * Stays null until the first getInstance call creates it, and is reused from then on.
	 */
	private static UserAccountManager manager;

	private UserAccountManager() {
	}

	public static UserAccountManager getInstance() {
		// The instance is built lazily on the first request, and every later call returns that
		// same object.
		if (manager == null) {
			manager = new UserAccountManager();
		}
		return manager;
	}
	
	/**
	 * Verifica se o Prestador ja esta cadastrado na base do GSP.
	 * @param cpf_cnpj
	 * @param transaction
	 * @return um valor boolean, true se o prestador existe na base do GSP
	 * @throws UnexpectedException
	 */
	public boolean prestadorExistente( String cpf_cnpj, ITransaction transaction) throws UnexpectedException {
		try {
			boolean existeUsuario = false; 
			// The cast requires the caller's transaction to be JDBC-backed; a ClassCastException
			// here is wrapped as UnexpectedException by the catch below.
			ITransactionJdbc daoTransactionJdbc = (ITransactionJdbc) transaction;
			// The connection belongs to the transaction, so only the statement and result set are
			// closed here, never the connection.
			Connection connection = daoTransactionJdbc.getConnection();	
			PreparedStatement statement = connection
					.prepareStatement(" select * from QC_PRESTADOR where cpf_cnpj = ? ");
			try {
				// A null document binds SQL NULL, and "cpf_cnpj = NULL" matches no row in SQL, so
				// the method then returns false.
				statement.setString(1, cpf_cnpj);
				ResultSet resultSet = statement.executeQuery();
				try {
					// One row is enough to answer, so the rest of the result set is never read,
					// even when several providers share the document.
					if (resultSet.next()) {
						existeUsuario = true;
					}
				} finally {
					resultSet.close();
				}
			} finally {
				statement.close();
			}
			return existeUsuario;
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}
	
	/**
	 * Obtem o UserID do Prestador cadastrado com o CPF ou CNPJ passado por parametro.
	 * @param cpf_cnpj
	 * @param transaction
	 * @return um valor do tipo String que representa o UserID do prestador na base do GSP
	 * @throws UnexpectedException
	 */
	public String getUserIdPrestadorByCpfCnpj( String cpf_cnpj, ITransaction transaction) throws UnexpectedException {
		try {
			// Uses the caller's transaction in the same way as prestadorExistente, so the query
			// sees that transaction's uncommitted changes.
			ITransactionJdbc daoTransactionJdbc = (ITransactionJdbc) transaction;
			Connection connection = daoTransactionJdbc.getConnection();	
			PreparedStatement statement = connection
					.prepareStatement(" select user_id from QC_PRESTADOR where cpf_cnpj = ? ");
			try {
				statement.setString(1, cpf_cnpj);
				ResultSet resultSet = statement.executeQuery();
				try {
					// With no ORDER BY, if several rows share the document, which one comes first
					// is up to the database.
					if (resultSet.next()) {
						// Returning from inside the nested try still runs both finally blocks, so
						// the result set and statement are closed before the value reaches the
						// caller.
						return resultSet.getString("user_id");
					}
				} finally {
					resultSet.close();
				}
			} finally {
				statement.close();
			}
			// Null means no provider matched, but a matching row whose user_id column is NULL also
			// yields null from getString, so callers cannot tell the two apart.
			return null;
		} catch (Exception e) {
			throw new UnexpectedException(e);
		}
	}
	
	
	/**
	 * Obtem um objeto AutenticacaoBeneficiario referente ao CPF ou a Carteira passado por parametro.
	 * @param cpf
	 * @param login
	 * @throws PortalException
	 */
	public AutenticacaoBeneficiario getAutenticacaoBeneficiario( String cpf, String login ) throws PortalException{
		// Kept outside the try so the finally block can close it even when creation or begin fails
		// partway.
		ITransactionJdbc transaction = null;
		// Created up front so the method never returns null; when no beneficiary matches, the
		// caller gets this object with its fields unset.
		AutenticacaoBeneficiario beneficiario = new AutenticacaoBeneficiario();
		try{
			// This method owns its transaction: it begins and closes it but never commits, which
			// fits its read-only use.
			transaction = (ITransactionJdbc) PortalTransactionFactory.createTransaction();
			transaction.begin();
			BeneficionarioTO to = null;
			// A card number takes priority: when login is present the CPF is only used to check or
			// fill in the match, and the CPF-only search below is skipped.
			if(!StringUtils.isBlankOrNull(login)){
				// If this lookup yields null while a CPF was also given, the
				// to.getDataNascimentoDate() call below throws, and that error reaches the caller
				// as a PortalException.
				to = BeneficiarioManager.getInstance().getByNumeroCarteira(login, transaction);
				if(!StringUtils.isBlankOrNull(cpf)){
					//Valida se é maior de idade ou não.
					if(DateUtils.getDiffYears(to.getDataNascimentoDate(), new Date())>17){
						// Removes every non-digit before comparing, so "123.456.789-00" becomes
						// "12345678900" and matches a stored CPF in either formatted or plain
						// form.
						if(!cpf.replaceAll("\\D", "").equals(to.getCpfNoFormat())){
							// A CPF mismatch discards the match, and the caller gets an empty
							// result instead of an error.
							to = null;
						}
					}else{
						// Overwrites the CPF on the returned transfer object with the caller's
						// value as given, formatting included, and that value is then copied into
						// the result.
						to.setCpf(cpf);
					}
				}
			} else if(!StringUtils.isBlankOrNull(cpf)){
				// Reached only when no card number was given; if both login and CPF are blank,
				// "to" stays null and an empty result is returned.
				List<BeneficionarioTO> tos = BeneficiarioManager.getInstance().getBeneficiariosByCPF(cpf, transaction);
				if(tos!=null && !tos.isEmpty()){
					//Usa o primeiro beneficiario encontrado para o CPF.
					to = tos.get(0);
				}
			}
			//Cria o Beneficiario de retorno
			if(to!=null){
				// The card number becomes the user name of the returned authentication object.
				beneficiario.setUsuario(to.getNumeroCarteira());
				SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
				// The birth date is formatted to text and parsed back, so the XML calendar holds
				// midnight of that day in the default time zone. If conversion fails, the helper
				// returns null and the birth date is left null.
				beneficiario.setDataNascimento(stringToXMLGregorianCalendar(dateFormatter.format(to.getDataNascimentoDate()))) ;
				beneficiario.setCpf(to.getCpf());
			}
		} catch (Exception e) {
			// Every failure, including the runtime errors above, is logged here and rethrown as
			// PortalException with the same message and cause.
			logger.error("Error", e);
			throw new PortalException(e.getMessage(),e);
		}finally{
			// Null only when createTransaction itself threw, and then there is nothing to close.
			if (transaction != null) {
				transaction.close();
			}
		}
		return beneficiario;
	}
	
	
	public void setUserMultsessao(String userID, ITransaction transaction) throws UnexpectedException {
		// The cast is outside the try, so a transaction that is not JDBC-backed surfaces as
		// ClassCastException instead of UnexpectedException.
		ITransactionJdbc daoTransactionJdbc = (ITransactionJdbc) transaction;
		Connection connection = null;
		PreparedStatement statement = null;
		try {
			connection = daoTransactionJdbc.getConnection();			
			// Sets the multisession flag for one user; an unknown userID updates zero rows and
			// still returns without error.
			statement = connection.prepareStatement(" UPDATE LUM_USER SET MULTISESSION = 1 WHERE USERID = ?");
			statement.setString(1, userID);
			statement.executeUpdate();
			
		} catch (Exception e) {
			throw new UnexpectedException(e);
		} finally {
			try {
				// The connection is passed as null so that only the statement is released; the
				// connection stays with the caller's transaction.
				JDBCUtils.close(null, statement);
			} catch (SQLException e) {
				logger.error("Error ao fechar os recursos JDBC!", e);
				// A close failure is logged and rethrown, so it reaches the caller even after a
				// successful update.
				throw new UnexpectedException(e);
			}
		}
	}
	
	/**
	 * Insere uma lista fixa de beneficiarios na tabela qc_beneficiario.
	 * @param transaction
	 * @return sempre uma String vazia
	 */
	public String executaScript(ITransaction transaction ) {
		// Never changed below, so the method returns this initial value on success and on failure
		// alike.
		String logScript = "";
		
		// Each entry is a complete INSERT with literal values, run in array order; nothing here
		// checks for rows that already exist.
		String[] script = {"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154D01F333F557E', '2C96A66853B531AE0154D01F333F557E', '130090000064015', '000.000.000-01', ' ', ' ', 'NOME TESTE 01', '12/11/2015')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154D3D9D8885C73', '2C96A66853B531AE0154D3D9D8885C73', '130090000099013', '000.000.000-02', ' ', ' ', 'NOME TESTE 02', '22/12/2007')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154D0C146F3575C', '2C96A66853B531AE0154D0C146F3575C', '130090000241006', '000.000.000-03', ' ', ' ', 'NOME TESTE 03', '20/11/1978')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C003189C36EA', '2C96A66853B531AE0154C003189C36EA', '130090000550017', '000.000.000-04', ' ', ' ', 'NOME TESTE 04', '24/12/2013')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C5734C0B1ADC', '2C96A66853B531AE0154C5734C0B1ADC', '130090000566002', '000.000.000-05', ' ', ' ', 'NOME TESTE 05', '15/07/1984')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154D85698F933A2', '2C96A66853B531AE0154D85698F933A2', '130090000796016', '000.000.000-06', ' ', ' ', 'NOME TESTE 06', '23/06/1992')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BA74A21668F9', '2C96A66853B531AE0154BA74A21668F9', '130090000805007', '000.000.000-07', ' ', ' ', 'NOME TESTE 07', '16/11/1961')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DE7F54D3365C', '2C96A66853B531AE0154DE7F54D3365C', '130090000856000', '000.000.000-08', ' ', ' ', 'NOME TESTE 08', '13/06/1986')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154CC042F361EB2', '2C96A66853B531AE0154CC042F361EB2', '130090000906008', '000.000.000-09', ' ', ' ', 'NOME TESTE 09', '23/06/1982')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C9AEE7AC1BF2', '2C96A66853B531AE0154C9AEE7AC1BF2', '130090001144004', '000.000.000-10', ' ', ' ', 'NOME TESTE 10', '29/09/1996')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C44185A11A3D', '2C96A66853B531AE0154C44185A11A3D', '130090001299008', '000.000.000-11', ' ', ' ', 'NOME TESTE 11', '01/07/1975')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BFAC2409261A', '2C96A66853B531AE0154BFAC2409261A', '130090001301010', '000.000.000-12', ' ', ' ', 'NOME TESTE 12', '22/11/1990')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C0860BE0696A', '2C96A66853B531AE0154C0860BE0696A', '130090001341020', '000.000.000-13', ' ', ' ', 'NOME TESTE 13', '11/09/1998')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BFEB719B3119', '2C96A66853B531AE0154BFEB719B3119', '130090001409008', '000.000.000-14', ' ', ' ', 'NOME TESTE 14', '09/09/1985')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BFEEBA7A3153', '2C96A66853B531AE0154BFEEBA7A3153', '130090001409016', '000.000.000-15', ' ', ' ', 'NOME TESTE 15', '28/01/1981')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C974DC2D179C', '2C96A66853B531AE0154C974DC2D179C', '130090001431003', '000.000.000-16', ' ', ' ', 'NOME TESTE 16', '13/06/1986')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DE7E2EDB3207', '2C96A66853B531AE0154DE7E2EDB3207', '130090001457002', '000.000.000-17', ' ', ' ', 'NOME TESTE 17', '06/12/1990')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BB0CED79007D', '2C96A66853B531AE0154BB0CED79007D', '130090001503020', '000.000.000-18', ' ', ' ', 'NOME TESTE 18', '11/06/1996')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C45B59686124', '2C96A66853B531AE0154C45B59686124', '130090001663001', '000.000.000-19', ' ', ' ', 'NOME TESTE 19', '01/05/1982')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DF2D1A4B57A3', '2C96A66853B531AE0154DF2D1A4B57A3', '130090001675018', '000.000.000-20', ' ', ' ', 'NOME TESTE 20', '08/05/1985')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C4D309AA5C48', '2C96A66853B531AE0154C4D309AA5C48', '130090001743005', '000.000.000-21', ' ', ' ', 'NOME TESTE 21', '08/07/1982')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C9E6C643646D', '2C96A66853B531AE0154C9E6C643646D', '130090001840000', '000.000.000-22', ' ', ' ', 'NOME TESTE 22', '22/12/1985')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C4379A1E77A3', '2C96A66853B531AE0154C4379A1E77A3', '130090001878008', '000.000.000-23', ' ', ' ', 'NOME TESTE 23', '03/09/1979')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C437BE10782E', '2C96A66853B531AE0154C437BE10782E', '130090001881017', '000.000.000-24', ' ', ' ', 'NOME TESTE 24', '26/09/1970')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DDC8C9CD5100', '2C96A66853B531AE0154DDC8C9CD5100', '130090001886000', '000.000.000-25', ' ', ' ', 'NOME TESTE 25', '20/08/1985')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DDD9FBB85227', '2C96A66853B531AE0154DDD9FBB85227', '130090001887007', '000.000.000-26', ' ', ' ', 'NOME TESTE 26', '13/05/1986')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154CF4402CB4CFE', '2C96A66853B531AE0154CF4402CB4CFE', '130090001891004', '000.000.000-27', ' ', ' ', 'NOME TESTE 27', '21/12/1985')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BB941F995DBC', '2C96A66853B531AE0154BB941F995DBC', '130090001906028', '000.000.000-28', ' ', ' ', 'NOME TESTE 28', '01/04/1994')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C41C579F10C6', '2C96A66853B531AE0154C41C579F10C6', '130090001960006', '000.000.000-29', ' ', ' ', 'NOME TESTE 29', '06/02/1992')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154B9E76F8E7FCD', '2C96A66853B531AE0154B9E76F8E7FCD', '130090002023022', '000.000.000-30', ' ', ' ', 'NOME TESTE 30', '27/05/2011')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C431332A5FDB', '2C96A66853B531AE0154C431332A5FDB', '130090002070004', '000.000.000-31', ' ', ' ', 'NOME TESTE 31', '20/01/1989')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C564F2086182', '2C96A66853B531AE0154C564F2086182', '130090002072015', '000.000.000-32', ' ', ' ', 'NOME TESTE 32', '26/04/1978')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C8E08EBF5980', '2C96A66853B531AE0154C8E08EBF5980', '130090002307020', '000.000.000-33', ' ', ' ', 'NOME TESTE 33', '06/04/1988')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154CA45F1556739', '2C96A66853B531AE0154CA45F1556739', '130090002357001', '000.000.000-34', ' ', ' ', 'NOME TESTE 34', '20/01/1991')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154CB60FC011C4A', '2C96A66853B531AE0154CB60FC011C4A', '130090002377002', '000.000.000-35', ' ', ' ', 'NOME TESTE 35', '06/01/1993')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154CB657D2D1C5D', '2C96A66853B531AE0154CB657D2D1C5D', '130090002377010', '000.000.000-36', ' ', ' ', 'NOME TESTE 36', '06/01/1993')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BA0DA26101A9', '2C96A66853B531AE0154BA0DA26101A9', '130090002383002', '000.000.000-37', ' ', ' ', 'NOME TESTE 37', '24/08/1983')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DE84E03B36A3', '2C96A66853B531AE0154DE84E03B36A3', '130090002391005', '000.000.000-38', ' ', ' ', 'NOME TESTE 38', '10/12/1988')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154B9E040627F6E', '2C96A66853B531AE0154B9E040627F6E', '130090002473028', '000.000.000-39', ' ', ' ', 'NOME TESTE 39', '10/02/1984')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BF5B493B6E7F', '2C96A66853B531AE0154BF5B493B6E7F', '130090002477007', '000.000.000-40', ' ', ' ', 'NOME TESTE 40', '16/08/1982')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154D3AC0E2D5BAB', '2C96A66853B531AE0154D3AC0E2D5BAB', '130090002486006', '000.000.000-41', ' ', ' ', 'NOME TESTE 41', '19/02/1985')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154D3AECF715BB1', '2C96A66853B531AE0154D3AECF715BB1', '130090002486014', '000.000.000-42', ' ', ' ', 'NOME TESTE 42', '04/04/1988')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154DD71757C3C10', '2C96A66853B531AE0154DD71757C3C10', '130090002487002', '000.000.000-43', ' ', ' ', 'NOME TESTE 43', '04/02/1986')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154C5059B2E1F4A', '2C96A66853B531AE0154C5059B2E1F4A', '130090002494009', '000.000.000-44', ' ', ' ', 'NOME TESTE 44', '08/02/1981')",
				"insert into qc_beneficiario (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO) values ('2C96A66853B531AE0154BF930E880E04', '2C96A66853B531AE0154BF930E880E04', '130090002510004', '000.000.000-45', ' ', ' ', 'NOME TESTE 45', '06/12/1989')"};
		try {
			ITransactionJdbc daoTransactionJdbc = (ITransactionJdbc) transaction;
			// The inserts share the caller's transaction, so whether they persist depends on the
			// caller's commit or rollback.
			Connection connection = daoTransactionJdbc.getConnection();	
			
			// Any statement failure jumps to the catch outside the loop, so the remaining inserts
			// are skipped while the earlier ones stay in the transaction.
			for ( int i = 0; i<script.length; i++ ) {
				// O campo 13 do split por virgula e o NOME_MAE
				logger.info((i+1)+"-->Inserindo o beneficiário: "+script[i].split(",")[13]);
				// Prepared without parameters, since each statement already carries its values as
				// literals.
				PreparedStatement statement = connection
						.prepareStatement(script[i]);
			try {
					statement.execute();					
					// Logged only after execute returns normally, so a failing row gets the
					// "Inserindo" line but no success line.
					logger.info("-->Sucesso Inserindo o beneficiário: "+script[i].split(",")[13]);
			} finally {
				// Closes each statement right after its own execution instead of holding all of
				// them open until the loop ends.
				statement.close();
			}
			}
		} catch (Exception e){
			// The exception is printed and not rethrown, so callers see a normal return even when
			// the batch stopped early.
			e.printStackTrace();
		} 
		
		return logScript;
	}
	
	/**
	* Convert String para XMLGregorianCalendar
	* @param strDate data no formato yyyy-MM-dd
	* @return a data convertida, ou null em caso de erro
	*/
	private XMLGregorianCalendar stringToXMLGregorianCalendar(String strDate) {

	    XMLGregorianCalendar result = null;
	    try {
	      // SimpleDateFormat is not thread-safe, so a new formatter is built on each call instead
	      // of being shared through a field.
	      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	      Date date = simpleDateFormat.parse(strDate);
	      // The result is cast to GregorianCalendar, so the parsed time is applied to a calendar
	      // in the default time zone; the XML value then carries time and zone fields as well as
	      // the date.
	      GregorianCalendar gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
	      gregorianCalendar.setTime(date);
	      // DatatypeFactory.newInstance can fail with a configuration error, and that failure is
	      // also caught below and turned into a null result.
	      result = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
	    } catch (Exception e) {
	    	// Any parse or factory failure is logged and printed rather than thrown, so callers
	    	// must handle a null return.
	    	logger.error("Error!", e);
	      e.printStackTrace();
	    }
	    return result;
	  }
	
}
