/*
 * Stores, one-to-one with a permit solicitation, whether a reference point applies and whether the
 * classification is residential or commercial. It exposes boolean checks over those raw string
 * columns. The classification is compared against the two constants, so any other value, including
 * null, makes both checks false.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity(name = "ClassificacaoTipoInscricao")
@Table(name = "tribclassificacaotipoinscricao")
public class ClassificacaoTipoInscricaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes matched by isClassificacaoResidencial and isClassificacaoComercial. The comparison is
	 * exact and case-sensitive, so a lowercase code matches neither.
	 */
	public static final String TIPO_CLASSIFICACAO_RESIDENCIAL = "R";
	public static final String TIPO_CLASSIFICACAO_COMERCIAL = "C";

	@Id
	private Long idClassificacaoTipoInscricao;

	/**
	 * Holds the full SolicitacaoAlvaraEntity loaded through the idsolicitacaoalvara column, not a
	 * numeric key.
	 */
	@OneToOne
	@JoinColumn(name = "idsolicitacaoalvara")
	private SolicitacaoAlvaraEntity idSolicitacaoAlvara;

	private String pontoReferencia;
	private String tipoClassificacao;

	public ClassificacaoTipoInscricaoEntity() {
	};

	/**
	 * Links the new classification to its solicitation. The id stays null until it is set.
	 */
	public ClassificacaoTipoInscricaoEntity(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.idSolicitacaoAlvara = solicitacaoAlvara;
	}

	public Long getIdClassificacaoTipoInscricao() {
		return idClassificacaoTipoInscricao;
	}

	public void setIdClassificacaoTipoInscricao(Long idClassificacaoTipoInscricao) {
		this.idClassificacaoTipoInscricao = idClassificacaoTipoInscricao;
	}

	public SolicitacaoAlvaraEntity getIdSolicitacaoAlvara() {
		return idSolicitacaoAlvara;
	}

	public void setIdSolicitacaoAlvara(SolicitacaoAlvaraEntity idSolicitacaoAlvara) {
		this.idSolicitacaoAlvara = idSolicitacaoAlvara;
	}

	public String getPontoReferencia() {
		return pontoReferencia;
	}

	public void setPontoReferencia(String pontoReferencia) {
		this.pontoReferencia = pontoReferencia;
	}

	public String getTipoClassificacao() {
		return tipoClassificacao;
	}

	public void setTipoClassificacao(String tipoClassificacao) {
		this.tipoClassificacao = tipoClassificacao;
	}

	/**
	 * True only when pontoReferencia equals the short text of SimNaoEnum.SIM. A null field returns
	 * false.
	 */
	public boolean isPontoRef() {
		return Objects.nonNull(pontoReferencia) && SimNaoEnum.SIM.getShortText().equals(pontoReferencia);
	}

	public boolean isClassificacaoResidencial() {
		return Objects.nonNull(tipoClassificacao) && tipoClassificacao.equals(TIPO_CLASSIFICACAO_RESIDENCIAL);
	}

	public boolean isClassificacaoComercial() {
		return Objects.nonNull(tipoClassificacao) && tipoClassificacao.equals(TIPO_CLASSIFICACAO_COMERCIAL);
	}

	/**
	 * Combines the id and the solicitation, so the hash also depends on
	 * SolicitacaoAlvaraEntity.hashCode and changes when either one is assigned.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((idClassificacaoTipoInscricao == null) ? 0 : idClassificacaoTipoInscricao.hashCode());
		result = prime * result + ((idSolicitacaoAlvara == null) ? 0 : idSolicitacaoAlvara.hashCode());
		return result;
	}

	/**
	 * Requires the same class and a matching id and solicitation, where null matches only null.
	 * The solicitation is compared with SolicitacaoAlvaraEntity.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClassificacaoTipoInscricaoEntity other = (ClassificacaoTipoInscricaoEntity) obj;
		if (idClassificacaoTipoInscricao == null) {
			if (other.idClassificacaoTipoInscricao != null)
				return false;
		} else if (!idClassificacaoTipoInscricao.equals(other.idClassificacaoTipoInscricao))
			return false;
		if (idSolicitacaoAlvara == null) {
			if (other.idSolicitacaoAlvara != null)
				return false;
		} else if (!idSolicitacaoAlvara.equals(other.idSolicitacaoAlvara))
			return false;
		return true;
	}

	/**
	 * Gives the same result as isPontoRef, because calling equals on the constant already yields
	 * false for a null pontoReferencia.
	 */
	public boolean isPrestadorServico() {
		return SimNaoEnum.SIM.getShortText().equals(pontoReferencia);
	}
}
