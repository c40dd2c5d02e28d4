package br.com.dalrebex.redenarede.service.banner;

/**
 * A banner category of QC_BANNER_CATEGORY.
 */
public class BannerCategoryConfig
{
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
