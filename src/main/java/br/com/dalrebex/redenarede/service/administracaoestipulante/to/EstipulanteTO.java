/*
 * Plain holder for one row: each of its four text fields is set and read only through its accessor
 * pair, with no validation, so nulls and duplicates pass through unchanged.
 */
package br.com.dalrebex.redenarede.service.administracaoestipulante.to;

/**
 * A row of QC_ESTIPULANTE.
 */
public class EstipulanteTO {
	private String idestipulante;
	private String codigo;
	private String subestipulante;
	private String nome;

	public String getIdestipulante() {
		return idestipulante;
	}

	public void setIdestipulante(String idestipulante) {
		this.idestipulante = idestipulante;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getSubestipulante() {
		return subestipulante;
	}

	public void setSubestipulante(String subestipulante) {
		this.subestipulante = subestipulante;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}
}
