/*
 * Links a partner record to its role, registration kind, registration date and number, with plain
 * getters and setters for JSON binding.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class SocioUnico implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * When the nested PessoaUnico is written or read, its socios list is skipped, which keeps a
	 * partner's own partner list out of this object.
	 */
	@JsonIgnoreProperties("socios")
	private PessoaUnico socio;
	
	/**
	 * Unlike PessoaUnico, this class sets no ignoreUnknown, so under Jackson's defaults an
	 * unexpected property here makes reading fail.
	 */
	private SocioFuncaoUnico funcao;
	private SocioTipoRegistroUnico tipoRegistro;
	private LocalDate dataRegistro;
	private String numeroRegistro;
	
	public LocalDate getDataRegistro() {
		return dataRegistro;
	}
	
	public void setDataRegistro(LocalDate dataRegistro) {
		this.dataRegistro = dataRegistro;
	}
	
	public String getNumeroRegistro() {
		return numeroRegistro;
	}
	
	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public SocioFuncaoUnico getFuncao() {
		return funcao;
	}

	public void setFuncao(SocioFuncaoUnico funcao) {
		this.funcao = funcao;
	}

	public SocioTipoRegistroUnico getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(SocioTipoRegistroUnico tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public PessoaUnico getSocio() {
		return socio;
	}

	public void setSocio(PessoaUnico socio) {
		this.socio = socio;
	}

}
