/*
 * Holds the criteria for a query on request natures and registration types: an active flag, one
 * registration-type entity, one request-nature abbreviation and a list of registration-type
 * abbreviations. Instances are built through the nested builder. Its chained setters collect the
 * values, and build() copies them into a new filter. The regular setters can still change a filter
 * after it is built.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.io.Serializable;
import java.util.List;

public class NaturezaSolicitacaoTipoInscricaoFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A criterion left unset on the builder stays null here, and nothing in this class gives null
	 * a meaning of its own.
	 */
	private Boolean ativo;
	private TipoInscricaoAlvaraEntity tipoInscricao;
	private String siglaNaturezaSolicitacao;
	private List<String> siglasTipoInscricao;

	/**
	 * Copies the builder's values field by field. The list is assigned by reference, so later
	 * changes to the caller's list show in the builder and in every filter built from it.
	 */
	public NaturezaSolicitacaoTipoInscricaoFilter(BuilderNaturezaSolicitacaoTipoInscricaoFilter builder) {
		this.ativo = builder.ativo;
		this.tipoInscricao = builder.tipoInscricao;
		this.siglaNaturezaSolicitacao = builder.siglaNaturezaSolicitacao;
		this.siglasTipoInscricao = builder.siglasTipoInscricao;
	}

	public Boolean getAtivo() {
		return ativo;
	}

	public void setAtivo(Boolean ativo) {
		this.ativo = ativo;
	}

	public TipoInscricaoAlvaraEntity getTipoInscricao() {
		return tipoInscricao;
	}

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public String getSiglaNaturezaSolicitacao() {
		return siglaNaturezaSolicitacao;
	}

	public void setSiglaNaturezaSolicitacao(String siglaNaturezaSolicitacao) {
		this.siglaNaturezaSolicitacao = siglaNaturezaSolicitacao;
	}

	public List<String> getSiglasTipoInscricao() {
		return siglasTipoInscricao;
	}

	public void setSiglasTipoInscricao(List<String> siglasTipoInscricao) {
		this.siglasTipoInscricao = siglasTipoInscricao;
	}

	/**
	 * Each setter returns this so calls chain, e.g.
	 * ativo(true).siglaNaturezaSolicitacao(s).build(). Build can be called more than once, and
	 * each call gives a new filter with the current values.
	 */
	public static class BuilderNaturezaSolicitacaoTipoInscricaoFilter implements Serializable {

		private Boolean ativo;
		private TipoInscricaoAlvaraEntity tipoInscricao;
		private String siglaNaturezaSolicitacao;
		private List<String> siglasTipoInscricao;

		public BuilderNaturezaSolicitacaoTipoInscricaoFilter ativo(Boolean ativo) {
			this.ativo = ativo;
			return this;
		}

		public BuilderNaturezaSolicitacaoTipoInscricaoFilter tipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
			this.tipoInscricao = tipoInscricao;
			return this;
		}

		public BuilderNaturezaSolicitacaoTipoInscricaoFilter siglaNaturezaSolicitacao(String siglaNaturezaSolicitacao) {
			this.siglaNaturezaSolicitacao = siglaNaturezaSolicitacao;
			return this;
		}

		public BuilderNaturezaSolicitacaoTipoInscricaoFilter siglasTipoInscricao(List<String> siglasTipoInscricao) {
			this.siglasTipoInscricao = siglasTipoInscricao;
			return this;
		}

		public NaturezaSolicitacaoTipoInscricaoFilter build() {
			return new NaturezaSolicitacaoTipoInscricaoFilter(this);
		}
	}
}
