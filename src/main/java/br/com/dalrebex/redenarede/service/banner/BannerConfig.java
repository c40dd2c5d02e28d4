/*
 * BannerDaoJdbc.get fills each field from the QC_BANNER column of the same name, and
 * BannerController reads them for the click monitor and the redirect; a null column value stays
 * null here.
 */
package br.com.dalrebex.redenarede.service.banner;

/**
 * A banner of QC_BANNER, as far as the logs, monitors and click redirect read it.
 */
public class BannerConfig
{
	private String name;
	private String categoryId;
	/**
	 * BannerController compares this with "page": only that exact value redirects to
	 * onClickPageId, and any other value, null included, redirects to onClickUrl.
	 */
	private String onClickLinkType;
	private String onClickUrl;
	private String onClickPageId;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCategoryId()
	{
		return categoryId;
	}

	public void setCategoryId(String categoryId)
	{
		this.categoryId = categoryId;
	}

	public String getOnClickLinkType()
	{
		return onClickLinkType;
	}

	public void setOnClickLinkType(String onClickLinkType)
	{
		this.onClickLinkType = onClickLinkType;
	}

	public String getOnClickUrl()
	{
		return onClickUrl;
	}

	public void setOnClickUrl(String onClickUrl)
	{
		this.onClickUrl = onClickUrl;
	}

	public String getOnClickPageId()
	{
		return onClickPageId;
	}

	public void setOnClickPageId(String onClickPageId)
	{
		this.onClickPageId = onClickPageId;
	}
}
