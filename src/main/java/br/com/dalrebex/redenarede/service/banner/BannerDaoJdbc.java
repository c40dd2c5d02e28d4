/*
 * DAO with three single-parameter lookups that run on the caller's transaction and never begin or
 * commit it, so the caller owns the connection's lifetime. Each method prepares one statement and
 * maps the rows, and the shared close helper in finally releases the result set and statement. SQL
 * failures become UnexpectedException.
 */
package br.com.dalrebex.redenarede.service.banner;

import br.com.dalrebex.redenarede.commons.utils.JDBCUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

import lumis.portal.PortalException;
import lumis.portal.UnexpectedException;
import lumis.portal.dao.jdbc.ITransactionJdbc;
import lumis.util.ITransaction;
import lumis.util.log.ILogger;
import lumis.util.log.LoggerFactory;

/**
 * Reads banners (QC_BANNER) and their categories (QC_BANNER_CATEGORY) through the transaction's
 * connection. A missing banner or category gives null.
 */
public class BannerDaoJdbc
{
	private static ILogger logger = LoggerFactory.getLogger(BannerDaoJdbc.class);

	public BannerConfig get(String bannerId, ITransaction transaction) throws PortalException
	{
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try
		{
			// The transaction must be an ITransactionJdbc; otherwise the cast fails with
			// ClassCastException.
			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(
					"SELECT NAME, CATEGORYID, ONCLICKLINKTYPE, ONCLICKURL, ONCLICKPAGEID FROM QC_BANNER WHERE BANNERID = ?");
			statement.setString(1, bannerId);
			resultSet = statement.executeQuery();
			// Only the first matching row is read; any further rows with the same BANNERID are
			// ignored.
			if (!resultSet.next())
				return null;
			BannerConfig banner = new BannerConfig();
			banner.setName(resultSet.getString("NAME"));
			banner.setCategoryId(resultSet.getString("CATEGORYID"));
			banner.setOnClickLinkType(resultSet.getString("ONCLICKLINKTYPE"));
			banner.setOnClickUrl(resultSet.getString("ONCLICKURL"));
			banner.setOnClickPageId(resultSet.getString("ONCLICKPAGEID"));
			return banner;
		}
		catch (SQLException e)
		{
			// The SQLException is wrapped without logging here; only close failures are logged.
			throw new UnexpectedException(e);
		}
		finally
		{
			close(resultSet, statement);
		}
	}

	/**
	 * Same pattern as get, reading only the category's name.
	 */
	public BannerCategoryConfig getCategory(String categoryId, ITransaction transaction) throws PortalException
	{
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try
		{
			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(
					"SELECT NAME FROM QC_BANNER_CATEGORY WHERE BANNERCATEGORYID = ?");
			statement.setString(1, categoryId);
			resultSet = statement.executeQuery();
			if (!resultSet.next())
				return null;
			BannerCategoryConfig category = new BannerCategoryConfig();
			category.setName(resultSet.getString("NAME"));
			return category;
		}
		catch (SQLException e)
		{
			throw new UnexpectedException(e);
		}
		finally
		{
			close(resultSet, statement);
		}
	}

	/**
	 * Returns the ids of the banners in the category.
	 */
	public Collection<String> getCategoryBanners(String categoryId, ITransaction transaction) throws PortalException
	{
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try
		{
			statement = ((ITransactionJdbc) transaction).getConnection().prepareStatement(
					"SELECT BANNERID FROM QC_BANNER WHERE CATEGORYID = ?");
			statement.setString(1, categoryId);
			resultSet = statement.executeQuery();
			// An unknown or empty category gives an empty list, never null.
			Collection<String> bannerIds = new ArrayList<String>();
			while (resultSet.next())
				bannerIds.add(resultSet.getString("BANNERID"));
			return bannerIds;
		}
		catch (SQLException e)
		{
			throw new UnexpectedException(e);
		}
		finally
		{
			close(resultSet, statement);
		}
	}

	/**
	 * Wraps the shared JDBC close so that a close failure is logged and rethrown as
	 * UnexpectedException; because it is called from finally, that exception replaces any
	 * exception already leaving the method.
	 */
	private void close(ResultSet resultSet, PreparedStatement statement) throws UnexpectedException
	{
		try
		{
			JDBCUtils.close(resultSet, statement);
		}
		catch (SQLException e)
		{
			logger.error("Erro ao fechar recursos JDBC", e);
			throw new UnexpectedException(e);
		}
	}
}
