/*
 * Serializable bean describing one activity in an alvará request. The code, description, risk and
 * principal are all held as plain strings, alongside a list of councils.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;
import java.util.List;

public class SolicitacaoAlvaraAtividadeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String descricao;
	private String risco;
	private String principal;
	/**
	 * Unlike the lists in Dados_solicitacao_documento, conselhos starts null, so callers must
	 * check it before iterating.
	 */
	private List<SolicitacaoAlvaraConselhoDTO> conselhos;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public List<SolicitacaoAlvaraConselhoDTO> getConselhos() {
		return conselhos;
	}

	public void setConselhos(List<SolicitacaoAlvaraConselhoDTO> conselhos) {
		this.conselhos = conselhos;
	}

	public String getRisco() {
		return risco;
	}

	public void setRisco(String risco) {
		this.risco = risco;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

}
