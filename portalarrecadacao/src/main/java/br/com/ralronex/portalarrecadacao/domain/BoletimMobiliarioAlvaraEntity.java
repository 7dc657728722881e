/*
 * Persists a row of TRIBBOLETIMMOBILIARIOALVARA that stores a numeric answer for a pair made of an
 * inscription type and an identification model. Equality and hashing depend on the id alone, not
 * on the pair or the answer.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "BoletimMobiliarioAlvara")
@Table(name = "TRIBBOLETIMMOBILIARIOALVARA")
public class BoletimMobiliarioAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idBoletimMobiliarioAlvara;

	@ManyToOne
	@JoinColumn(name = "idTipoInscricaoAlvara", referencedColumnName = "idTipoInscricaoAlvara")
	private TipoInscricaoAlvaraEntity tipoInscricaoAlvara;

	@ManyToOne
	@JoinColumn(name = "idModeloIdentificacao", referencedColumnName = "identificacao")
	private ModeloIdentificacaoEntity modeloIdentificacao;

	private Long resposta;

	public Long getIdBoletimMobiliarioAlvara() {
		return idBoletimMobiliarioAlvara;
	}

	public void setIdBoletimMobiliarioAlvara(Long idBoletimMobiliarioAlvara) {
		this.idBoletimMobiliarioAlvara = idBoletimMobiliarioAlvara;
	}

	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara() {
		return tipoInscricaoAlvara;
	}

	public void setTipoInscricaoAlvara(TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
		this.tipoInscricaoAlvara = tipoInscricaoAlvara;
	}

	public ModeloIdentificacaoEntity getModeloIdentificacao() {
		return modeloIdentificacao;
	}

	public void setModeloIdentificacao(ModeloIdentificacaoEntity modeloIdentificacao) {
		this.modeloIdentificacao = modeloIdentificacao;
	}

	public Long getResposta() {
		return resposta;
	}

	public void setResposta(Long resposta) {
		this.resposta = resposta;
	}

	/**
	 * Computed as 31 * 1 + id.hashCode(), and a null id gives 31. The hash therefore changes when
	 * an id is later assigned, so the entity should not sit in a hash-based set across that
	 * change.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idBoletimMobiliarioAlvara == null) ? 0 : idBoletimMobiliarioAlvara.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BoletimMobiliarioAlvaraEntity other = (BoletimMobiliarioAlvaraEntity) obj;
		if (idBoletimMobiliarioAlvara == null) {
			if (other.idBoletimMobiliarioAlvara != null)
				return false;
		} else if (!idBoletimMobiliarioAlvara.equals(other.idBoletimMobiliarioAlvara))
			return false;
		return true;
	}
}
