/*
 * Represents one row of a renewal-history report, holding a numeroSolicitacaoExercicio string, a
 * cadastroImobiliario number, request and renewal dates, a description and a user name. Instances
 * come either from the public no-argument constructor followed by setters, or from the nested
 * builder. The builder's build copies its six collected values into a new object through the
 * private constructor.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

public class HistoricoRenovacaoVo implements Serializable {

	private static final long serialVersionUID = 7252249833227587597L;
	
	/**
	 * Report file name published as a public constant for callers; the class itself never reads
	 * it.
	 */
	public static final String NOME_RELATORIO = "RelatorioHistoricoRenovacao.jasper";

	private String numeroSolicitacaoExercicio;
	private Long cadastroImobiliario;
	private Date dataSolicitacao;
	private String descricao;
	private Date dataRenovacao;
	private String usuario;

	/**
	 * Leaves every field null so that values can be filled in afterwards through the setters.
	 */
	public HistoricoRenovacaoVo() {
	}

	/**
	 * Copies the builder's six fields one by one. Only the references move, so Date objects are
	 * shared between the builder and the new instance.
	 */
	private HistoricoRenovacaoVo(HistoricoRenovacaoBuilder builder) {
		this.numeroSolicitacaoExercicio = builder.numeroSolicitacaoExercicio;
		this.cadastroImobiliario = builder.cadastroImobiliario;
		this.dataSolicitacao = builder.dataSolicitacao;
		this.descricao = builder.descricao;
		this.dataRenovacao = builder.dataRenovacao;
		this.usuario = builder.usuario;
	}

	/**
	 * Fluent builder in which each method stores one value and returns the same builder, so calls
	 * chain, e.g. new HistoricoRenovacaoBuilder().descricao(d).usuario(u).build(). Fields that are
	 * never set stay null in the result, and a second call for the same field overwrites the
	 * first.
	 */
	public static class HistoricoRenovacaoBuilder {
		private String numeroSolicitacaoExercicio;
		private Long cadastroImobiliario;
		private Date dataSolicitacao;
		private String descricao;
		private Date dataRenovacao;
		private String usuario;

		public HistoricoRenovacaoBuilder numeroSolicitacaoExercicio(String numeroSolicitacaoExercicio) {
			this.numeroSolicitacaoExercicio = numeroSolicitacaoExercicio;
			return this;
		}

		public HistoricoRenovacaoBuilder cadastroImobiliario(Long cadastroImobiliario) {
			this.cadastroImobiliario = cadastroImobiliario;
			return this;
		}

		public HistoricoRenovacaoBuilder dataSolicitacao(Date dataSolicitacao) {
			this.dataSolicitacao = dataSolicitacao;
			return this;
		}

		public HistoricoRenovacaoBuilder descricao(String descricao) {
			this.descricao = descricao;
			return this;
		}

		public HistoricoRenovacaoBuilder dataRenovacao(Date dataRenovacao) {
			this.dataRenovacao = dataRenovacao;
			return this;
		}

		public HistoricoRenovacaoBuilder usuario(String usuario) {
			this.usuario = usuario;
			return this;
		}

		/**
		 * Each call creates a new object from the builder's current values, so one builder can
		 * yield several instances, and later builder calls do not alter those already built.
		 */
		public HistoricoRenovacaoVo build() {
			return new HistoricoRenovacaoVo(this);
		}
	}

	public String getNumeroSolicitacaoExercicio() {
		return numeroSolicitacaoExercicio;
	}

	public void setNumeroSolicitacaoExercicio(String numeroSolicitacaoExercicio) {
		this.numeroSolicitacaoExercicio = numeroSolicitacaoExercicio;
	}

	public Long getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(Long cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public Date getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Date dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getDataRenovacao() {
		return dataRenovacao;
	}

	public void setDataRenovacao(Date dataRenovacao) {
		this.dataRenovacao = dataRenovacao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
}
