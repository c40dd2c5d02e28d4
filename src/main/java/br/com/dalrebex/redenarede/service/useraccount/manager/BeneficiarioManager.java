package br.com.dalrebex.redenarede.service.useraccount.manager;

import br.com.dalrebex.redenarede.commons.utils.JDBCUtils;
import br.com.dalrebex.redenarede.service.administracaoestipulante.manager.EstipulanteManager;
import br.com.dalrebex.redenarede.service.useraccount.to.BeneficionarioTO;
import br.com.dalrebex.redenarede.webservice.stub.beneficiario.Beneficiario;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import lumis.doui.DouiContext;
import lumis.portal.PortalException;
import lumis.portal.PortalObjectNotFoundException;
import lumis.portal.UnexpectedException;
import lumis.portal.authentication.SessionConfig;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.portal.manager.ManagerFactory;
import lumis.portal.principal.PrincipalConfig;
import lumis.portal.transaction.PortalTransactionFactory;
import lumis.portal.user.UserConfig;
import lumis.util.ITransaction;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

import org.json.simple.JSONObject;

/**
 * Beneficiarios do portal: tabela QC_BENEFICIARIO, usuario do portal e dados guardados na sessao HTTP
 * durante o cadastro.
 */
public class BeneficiarioManager {
	private static ILogger logger = LoggerFactory.getLogger(BeneficiarioManager.class);

	private static final String SYSTEM_USER_ID = "00000000D00000000000000000000005";
	private static final String SESSION_BENEFICIARIOS = "gsp.beneficiarios";
	private static final String SESSION_BENEFICIARIOS_CADASTRADOS = "gsp.beneficiariosCadastrados";

	private static BeneficiarioManager manager;
	private BeneficiarioManager(){}

	public static BeneficiarioManager getInstance(){
		if(manager == null){
			manager = new BeneficiarioManager();
		}
		return manager;
	}

	/**
	 * Verifica se existe um beneficiario com o numero da carteira
	 * @param numeroCarteira
	 * @return
	 */
	public boolean existsCodigoCarteiraInSystem(String numeroCarteira){
		Number quantidade =
				(Number)ManagerFactory.getEntityManager()
				.createNativeQuery("SELECT COUNT(*) FROM QC_BENEFICIARIO WHERE numero_carteira = :numeroCarteira")
				.setParameter("numeroCarteira", numeroCarteira)
				.getSingleResult();
		return quantidade.intValue() > 0;
	}

	/**
	 * Recupera o beneficiario pelo numero da carteira, ou null se nao existir
	 * @param numeroCarteira
	 * @param transaction
	 * @return
	 * @throws PortalException
	 */
	public BeneficionarioTO getByNumeroCarteira(String numeroCarteira, ITransaction transaction) throws PortalException {
		List<BeneficionarioTO> tos = consultar(" select * from QC_BENEFICIARIO where numero_carteira = ? ", numeroCarteira, transaction);
		return tos.isEmpty() ? null : tos.get(0);
	}

	/**
	 * Recupera os beneficiarios com o CPF, comparando somente os digitos
	 * @param cpf
	 * @param transaction
	 * @return
	 * @throws PortalException
	 */
	public List<BeneficionarioTO> getBeneficiariosByCPF(String cpf, ITransaction transaction) throws PortalException {
		return consultar(" select * from QC_BENEFICIARIO where replace(replace(cpf, '.', ''), '-', '') = ? ", cpf.replaceAll("\\D", ""), transaction);
	}

	private List<BeneficionarioTO> consultar(String sql, String valor, ITransaction transaction) throws PortalException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		List<BeneficionarioTO> tos = new ArrayList<BeneficionarioTO>();
		try {
			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(sql);
			statement.setString(1, valor);
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				BeneficionarioTO to = new BeneficionarioTO();
				to.setUserId(resultSet.getString("user_id"));
				to.setNumeroCarteira(resultSet.getString("numero_carteira"));
				to.setCpf(resultSet.getString("cpf"));
				to.setRg(resultSet.getString("rg"));
				to.setOrgaoEmissor(resultSet.getString("orgao_emissor"));
				to.setNomeMae(resultSet.getString("nome_mae"));
				to.setDataNascimento(resultSet.getString("data_nascimento"));
				to.setTelefone(resultSet.getString("telefone"));
				to.setCodigoInternoGama(resultSet.getString("codigo_interno_gama"));
				tos.add(to);
			}
		} catch (SQLException e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			try {
				JDBCUtils.close(resultSet, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
				throw new UnexpectedException(e);
			}
		}
		return tos;
	}

	/**
	 * Retorna o id do usuario do portal com o login, ou null se nao existir
	 * @param login
	 * @param transaction
	 * @return
	 * @throws PortalException
	 */
	public String getUserId(String login, ITransaction transaction) throws PortalException {
		try {
			return ManagerFactory.getUserManager().getUserIdByLogin(SessionConfig.getCurrentSessionConfig(), login, transaction);
		} catch (PortalObjectNotFoundException e) {
			return null;
		}
	}

	/**
	 * Dados do beneficiario do usuario em JSON, lidos em uma transacao propria
	 * @param userId
	 * @return
	 * @throws PortalException
	 */
	@SuppressWarnings("unchecked")
	public JSONObject getDadosbeneficiarioJSON(String userId) throws PortalException {
		JSONObject json = new JSONObject();
		ITransaction transaction = PortalTransactionFactory.createTransaction();
		try {
			transaction.begin();
			List<BeneficionarioTO> tos = consultar(" select * from QC_BENEFICIARIO where user_id = ? ", userId, transaction);
			if (!tos.isEmpty()) {
				BeneficionarioTO to = tos.get(0);
				json.put("numerocarteira", to.getNumeroCarteira());
				json.put("cpf", to.getCpfNoFormat());
				json.put("rg", to.getRg());
				json.put("orgaoemissor", to.getOrgaoEmissor());
				json.put("nomemae", to.getNomeMae());
				json.put("datanascimento", to.getDataNascimento());
				json.put("telefone", to.getTelefone());
			}
		} finally {
			transaction.close();
		}
		return json;
	}

	/**
	 * Cria o usuario do portal (login = numero da carteira), associa aos grupos de beneficiario e do estipulante
	 * e insere o beneficiario. O id do usuario criado fica no TO.
	 * @param to
	 * @param transaction
	 * @throws PortalException
	 */
	public void cadastrar(BeneficionarioTO to, ITransaction transaction) throws PortalException {
		SessionConfig sessionConfigAdmin = ManagerFactory.getAuthenticationManager().impersonate(SYSTEM_USER_ID);
		PreparedStatement statement = null;
		try {
			UserConfig userConfig = new UserConfig();
			userConfig.setLogin(to.getNumeroCarteira());
			userConfig.setFirstName(to.getNome());
			userConfig.setEmail(to.getEmail());
			userConfig.setPassword(to.getPassword());
			String userId = ManagerFactory.getUserManager().add(sessionConfigAdmin, userConfig, transaction);

			PrincipalConfig grupo = ManagerFactory.getPrincipalManager().getByShortId(sessionConfigAdmin, "gsp.beneficiario", transaction);
			ManagerFactory.getGroupManager().addMember(sessionConfigAdmin, grupo.getId(), userId, transaction);
			EstipulanteManager.getInstance().associate(userId, to.getCodigoEstipulante(), to.getCodigoSubEstipulante(), sessionConfigAdmin, transaction);

			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(
					"insert into QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO, TELEFONE, CODIGO_INTERNO_GAMA) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			statement.setString(1, userId);
			statement.setString(2, userId);
			statement.setString(3, to.getNumeroCarteira());
			statement.setString(4, to.getCpf());
			statement.setString(5, to.getRg());
			statement.setString(6, to.getOrgaoEmissor());
			statement.setString(7, to.getNomeMae());
			statement.setString(8, to.getDataNascimento());
			statement.setString(9, to.getTelefone());
			statement.setString(10, to.getCodigoInternoGama());
			statement.executeUpdate();
			to.setUserId(userId);
		} catch (SQLException e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			try {
				JDBCUtils.close(null, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
			}
			try {
				ManagerFactory.getAuthenticationManager().endImpersonation(sessionConfigAdmin);
			} catch (PortalException e) {
				logger.error("Error!", e);
			}
		}
	}

	/**
	 * Atualiza os dados do beneficiario com o numero da carteira
	 * @param numeroCarteira
	 * @param to
	 * @param transaction
	 * @throws PortalException
	 */
	public void update(String numeroCarteira, BeneficionarioTO to, ITransaction transaction) throws PortalException {
		PreparedStatement statement = null;
		try {
			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(
					"update QC_BENEFICIARIO set CPF = ?, RG = ?, ORGAO_EMISSOR = ?, NOME_MAE = ?, DATA_NASCIMENTO = ?, TELEFONE = ?, CODIGO_INTERNO_GAMA = ? where NUMERO_CARTEIRA = ?");
			statement.setString(1, to.getCpf());
			statement.setString(2, to.getRg());
			statement.setString(3, to.getOrgaoEmissor());
			statement.setString(4, to.getNomeMae());
			statement.setString(5, to.getDataNascimento());
			statement.setString(6, to.getTelefone());
			statement.setString(7, to.getCodigoInternoGama());
			statement.setString(8, numeroCarteira);
			statement.executeUpdate();
		} catch (SQLException e) {
			logger.error("Erro", e);
			throw new UnexpectedException(e);
		} finally {
			try {
				JDBCUtils.close(null, statement);
			} catch (SQLException e) {
				logger.error("Erro ao fechar resources JDBC", e);
				throw new UnexpectedException(e);
			}
		}
	}

	/**
	 * Guarda na sessao os dados do beneficiario usados depois do login (codigo do estipulante e token da Gama)
	 * @param beneficiario
	 * @param session
	 */
	public void putSessionAtributesLogin(Beneficiario beneficiario, HttpSession session) {
		session.setAttribute("estipulante", String.valueOf(beneficiario.getEmpresa().getCodigo()));
		session.setAttribute("tokenGama", beneficiario.getToken());
	}

	/**
	 * Guarda o beneficiario na sessao, pelo numero da carteira
	 * @param to
	 * @param douiContext
	 */
	@SuppressWarnings("unchecked")
	public void saveInSessionBeneficiarios(BeneficionarioTO to, DouiContext douiContext) {
		HttpSession session = douiContext.getRequest().getSession();
		Map<String, BeneficionarioTO> beneficiarios = (Map<String, BeneficionarioTO>) session.getAttribute(SESSION_BENEFICIARIOS);
		if (beneficiarios == null) {
			beneficiarios = new HashMap<String, BeneficionarioTO>();
			session.setAttribute(SESSION_BENEFICIARIOS, beneficiarios);
		}
		beneficiarios.put(to.getNumeroCarteira(), to);
	}

	/**
	 * Marca na sessao o beneficiario como cadastrado nesta sessao
	 * @param to
	 * @param douiContext
	 */
	@SuppressWarnings("unchecked")
	public void informSessionBeneficiariosCadastrados(BeneficionarioTO to, DouiContext douiContext) {
		HttpSession session = douiContext.getRequest().getSession();
		Set<String> cadastrados = (Set<String>) session.getAttribute(SESSION_BENEFICIARIOS_CADASTRADOS);
		if (cadastrados == null) {
			cadastrados = new HashSet<String>();
			session.setAttribute(SESSION_BENEFICIARIOS_CADASTRADOS, cadastrados);
		}
		cadastrados.add(to.getNumeroCarteira());
	}

	/**
	 * Beneficiario guardado na sessao com o numero da carteira, ou null
	 * @param numeroCarteira
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public BeneficionarioTO getInSessionBeneficiarios(String numeroCarteira, HttpServletRequest request) {
		Map<String, BeneficionarioTO> beneficiarios = (Map<String, BeneficionarioTO>) request.getSession().getAttribute(SESSION_BENEFICIARIOS);
		return beneficiarios == null ? null : beneficiarios.get(numeroCarteira);
	}

	/**
	 * Verifica se o beneficiario foi marcado como cadastrado nesta sessao
	 * @param to
	 * @param request
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public boolean isBeneficiarioAddedInSession(BeneficionarioTO to, HttpServletRequest request) {
		Set<String> cadastrados = (Set<String>) request.getSession().getAttribute(SESSION_BENEFICIARIOS_CADASTRADOS);
		return cadastrados != null && cadastrados.contains(to.getNumeroCarteira());
	}
}
