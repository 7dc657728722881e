/*
 * Search criteria for parameters: entity, description, parameter name, module, fiscal year,
 * request nature and registration type, each optional. The filter is either created empty and
 * filled through setters or made in one step by ParametroFiltroBuilder, whose build passes the
 * builder to the constructor that copies each field.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.sql.Modulo;

import java.io.Serializable;

public class FiltroParametro implements Serializable {

	private static final long serialVersionUID = -378169498231422691L;

	private EntidadeAiseEntity entidade;

	private String descricao;

	private String parametro;

	private Modulo modulo;

	private Long exercicio;

	private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;

	private TipoInscricaoAlvaraEntity tipoInscricao;

	/**
	 * Copies all seven builder fields once, so reusing the builder later does not affect filters
	 * it has already produced.
	 */
	public FiltroParametro(final ParametroFiltroBuilder builder) {

		this.entidade = builder.entidade;
		this.descricao = builder.descricao;
		this.parametro = builder.parametro;
		this.modulo = builder.modulo;
		this.exercicio = builder.exercicio;
		this.naturezaSolicitacao = builder.naturezaSolicitacao;
		this.tipoInscricao = builder.tipoInscricao;
	}

	/**
	 * Leaves every field null; setters fill in whatever is needed afterwards.
	 */
	public FiltroParametro() {

	}

	public EntidadeAiseEntity getEntidade() {
		return this.entidade;
	}

	public void setEntidade(final EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	public String getParametro() {
		return this.parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public Long getExercicio() {
		return this.exercicio;
	}

	public void setExercicio(final Long exercicio) {
		this.exercicio = exercicio;
	}

	public Modulo getModulo() {
		return this.modulo;
	}

	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}

	public NaturezaSolicitacaoAlvaraEntity getNaturezaSolicitacao() {
		return this.naturezaSolicitacao;
	}

	public void setNaturezaSolicitacao(final NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
		this.naturezaSolicitacao = naturezaSolicitacao;
	}

	public TipoInscricaoAlvaraEntity getTipoInscricao() {
		return this.tipoInscricao;
	}

	public void setTipoInscricao(final TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	/**
	 * Each method stores one value and returns this, so calls chain in any order and a later call
	 * for the same field overwrites the earlier one; fields never set reach the filter as null.
	 */
	public static class ParametroFiltroBuilder implements Serializable {

		private static final long serialVersionUID = 8087262478196196238L;

		private EntidadeAiseEntity entidade;

		private String descricao;

		private String parametro;

		private Modulo modulo;

		private Long exercicio;

		private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;

		private TipoInscricaoAlvaraEntity tipoInscricao;

		public ParametroFiltroBuilder entidade(final EntidadeAiseEntity entidade) {
			this.entidade = entidade;
			return this;
		}

		public ParametroFiltroBuilder descricao(final String descricao) {
			this.descricao = descricao;
			return this;
		}

		public ParametroFiltroBuilder parametro(final String parametro) {
			this.parametro = parametro;
			return this;
		}

		public ParametroFiltroBuilder modulo(final Modulo modulo) {
			this.modulo = modulo;
			return this;
		}

		public ParametroFiltroBuilder exercicio(final Long exercicio) {
			this.exercicio = exercicio;
			return this;
		}

		/**
		 * This method and tipoInscricaoAlvara carry an Alvara suffix that the matching fields and
		 * the filter's setters do not have.
		 */
		public ParametroFiltroBuilder naturezaSolicitacaoAlvara(final NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
			this.naturezaSolicitacao = naturezaSolicitacao;
			return this;
		}

		public ParametroFiltroBuilder tipoInscricaoAlvara(final TipoInscricaoAlvaraEntity tipoInscricao) {
			this.tipoInscricao = tipoInscricao;
			return this;
		}

		/**
		 * Each call creates a new filter from the values held at that moment, so one builder can
		 * produce several filters.
		 */
		public FiltroParametro build() {
			return new FiltroParametro(this);
		}

	}
}
