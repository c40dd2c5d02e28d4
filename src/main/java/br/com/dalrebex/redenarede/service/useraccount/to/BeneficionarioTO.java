/*
 * Mutable holder for one beneficiary, filled by BeneficiarioManager from QC_BENEFICIARIO rows and
 * read back by it when creating the portal user and inserting or updating the row. Three derived
 * getters compute from the stored fields on each call and keep no state. Setters store values
 * unchanged, and no field is validated.
 */
package br.com.dalrebex.redenarede.service.useraccount.to;

import br.com.dalrebex.redenarede.commons.utils.DateUtils;
import br.com.dalrebex.redenarede.commons.utils.StringUtils;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lumis.portal.UnexpectedException;

/**
 * Dados de um beneficiario (linha de QC_BENEFICIARIO e dados do usuario no portal).
 * dataNascimento e texto no formato dd/MM/yyyy.
 * Os getters derivados saem no JSON escrito pelo restfb; ao ler o JSON de volta eles sao ignorados.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BeneficionarioTO {
	/**
	 * Set by cadastrar only after the insert succeeds, to the id of the created portal user.
	 */
	private String userId;
	/**
	 * Used as the portal login in cadastrar and as the key of the session map and set in
	 * BeneficiarioManager.
	 */
	private String numeroCarteira;
	/**
	 * nome, email and password go to the portal user only; they are not columns of the
	 * QC_BENEFICIARIO insert or update.
	 */
	private String nome;
	private String cpf;
	private String dataNascimento;
	private String nomeMae;
	private String rg;
	private String orgaoEmissor;
	private String email;
	private String telefone;
	private String password;
	/**
	 * codigoEstipulante and codigoSubEstipulante are passed together to
	 * EstipulanteManager.associate in cadastrar and are not stored in QC_BENEFICIARIO.
	 */
	private String codigoEstipulante;
	private String codigoSubEstipulante;
	private String codigoInternoGama;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNumeroCarteira() {
		return numeroCarteira;
	}

	public void setNumeroCarteira(String numeroCarteira) {
		this.numeroCarteira = numeroCarteira;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(String dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getOrgaoEmissor() {
		return orgaoEmissor;
	}

	public void setOrgaoEmissor(String orgaoEmissor) {
		this.orgaoEmissor = orgaoEmissor;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCodigoEstipulante() {
		return codigoEstipulante;
	}

	public void setCodigoEstipulante(String codigoEstipulante) {
		this.codigoEstipulante = codigoEstipulante;
	}

	public String getCodigoSubEstipulante() {
		return codigoSubEstipulante;
	}

	public void setCodigoSubEstipulante(String codigoSubEstipulante) {
		this.codigoSubEstipulante = codigoSubEstipulante;
	}

	public String getCodigoInternoGama() {
		return codigoInternoGama;
	}

	public void setCodigoInternoGama(String codigoInternoGama) {
		this.codigoInternoGama = codigoInternoGama;
	}

	/**
	 * CPF somente com digitos.
	 */
	public String getCpfNoFormat() {
		// Strips every non-digit, so 123.456.789-09 becomes 12345678909; a null CPF gives null
		// rather than throwing.
		return cpf == null ? null : cpf.replaceAll("\\D", "");
	}

	/**
	 * Parsing is left to DateUtils.parse; no value is cached, so each call parses the text again.
	 */
	public Date getDataNascimentoDate() throws UnexpectedException {
		return DateUtils.parse(dataNascimento);
	}

	/**
	 * Formatted on each call by StringUtils.formatPhone from the stored value.
	 */
	public String getTelefoneFormated() {
		return StringUtils.formatPhone(telefone);
	}
}
