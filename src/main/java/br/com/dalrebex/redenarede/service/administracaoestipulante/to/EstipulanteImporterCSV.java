/*
 * Holds one CSV row: codigoCarteirinha, codigoEstipulante, codigoSubestipulante and an erros
 * column, each bound to its header text through @ColumnCSV. appendError builds the erros text one
 * numbered message at a time. toStringLitle prints the three codes and leaves out the errors.
 */
package br.com.dalrebex.redenarede.service.administracaoestipulante.to;

import br.com.dalrebex.redenarede.commons.csv.ColumnCSV;

public class EstipulanteImporterCSV {

	@ColumnCSV(label = "Codigo Carteirinha")
	private String codigoCarteirinha;
	
	@ColumnCSV(label = "Codigo Estipulante")
	private String codigoEstipulante;
	
	@ColumnCSV(label = "Codigo Subestipulante")
	private String codigoSubestipulante;
	
	@ColumnCSV(label = "Erros")
	private String erros;

	private int errosCount = 0;
	
	public String toStringLitle() {
		return new StringBuilder()
				.append("EstipulanteImporterCSV [codigoCarteirinha=").append(codigoCarteirinha)
				.append(", codigoEstipulante=").append(codigoEstipulante)
				.append(", codigoSubestipulante=").append(codigoSubestipulante).append("]")
				.toString();
	}
	
	public String getErros() {
		return erros;
	}

	public void setErros(String erros) {
		this.erros = erros;
	}

	public String getCodigoCarteirinha() {
		return codigoCarteirinha;
	}

	public void setCodigoCarteirinha(String codigoCarteirinha) {
		this.codigoCarteirinha = codigoCarteirinha;
	}

	public String getCodigoEstipulante() {
		return codigoEstipulante;
	}

	public void setCodigoEstipulante(String codigoEstipulante) {
		this.codigoEstipulante = codigoEstipulante;
	}

	public String getCodigoSubestipulante() {
		return codigoSubestipulante;
	}

	public void setCodigoSubestipulante(String codigoSubestipulante) {
		this.codigoSubestipulante = codigoSubestipulante;
	}

	/**
	 * Adiciona um erro numerado a coluna de erros do registro CSV 
	 * @param error
	 */
	public void appendError(String error) {
		// The prefix is written only on the first error. For example, calls with "a" then "b" give
		// "Erros: 1- a 2- b ", with a trailing space.
		if (this.erros == null) {
			this.erros = "Erros: ";
		}
		this.erros += new StringBuilder()
				.append(++errosCount)
				.append("- ")
				.append(error)
				.append(" ")
				.toString();
	}

}
