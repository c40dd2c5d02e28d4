/*
 * Plain holder for one customized layout: each field is read and written only through its getter
 * and setter pair, with no checks, so any value, null included, is kept as given.
 */
package br.com.dalrebex.redenarede.service.administracaodelayout.to;

/**
 * A row of QC_LAYOUT: the colours and font of a customized layout.
 */
public class LayoutTO {
	/**
	 * The id is held as text, like the colours and the font, so no numeric conversion happens
	 * here.
	 */
	private String idlayout;
	private String nomeLayout;
	private String corDeFundo;
	private String corDaLetra;
	private String fonteDaLetra;

	public String getIdlayout() {
		return idlayout;
	}

	public void setIdlayout(String idlayout) {
		this.idlayout = idlayout;
	}

	public String getNomeLayout() {
		return nomeLayout;
	}

	public void setNomeLayout(String nomeLayout) {
		this.nomeLayout = nomeLayout;
	}

	public String getCorDeFundo() {
		return corDeFundo;
	}

	public void setCorDeFundo(String corDeFundo) {
		this.corDeFundo = corDeFundo;
	}

	public String getCorDaLetra() {
		return corDaLetra;
	}

	public void setCorDaLetra(String corDaLetra) {
		this.corDaLetra = corDaLetra;
	}

	public String getFonteDaLetra() {
		return fonteDaLetra;
	}

	public void setFonteDaLetra(String fonteDaLetra) {
		this.fonteDaLetra = fonteDaLetra;
	}
}
