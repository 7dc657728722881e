/*
 * Entity of link table TRIBTIPODOCTIPOINSCRICAOALVARA with its own key, pairing one
 * TipoDocumentoEntity with one TipoInscricaoAlvaraEntity and adding the obrigatorio flag and a
 * message. TipoDocumentoEntity reads the same table as a plain many-to-many, so only this entity
 * reaches the extra columns. The one-argument constructor fills in the document type, and the id
 * and the inscricao type are set afterwards.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A document type required (or not) for a type of inscricao. Ids come from the
 * TIPODOCTIPOINSCRICAOALVARA sequence.
 */
@Entity(name = "TipoDocTipoInscricaoAlvara")
@Table(name = "TRIBTIPODOCTIPOINSCRICAOALVARA")
public class TipoDocTipoInscricaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idTipoDocTipoInscricao;

	/**
	 * Joined on tipodocumento, the same column TipoDocumentoEntity uses as its join column over
	 * this table.
	 */
	@ManyToOne
	@JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento")
	private TipoDocumentoEntity tipoDocumento;

	/**
	 * Column tipoInscricao refers to idTipoInscricaoAlvara of TipoInscricaoAlvaraEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "tipoInscricao", referencedColumnName = "idTipoInscricaoAlvara")
	private TipoInscricaoAlvaraEntity tipoInscricao;

	/**
	 * One character that the getter and setter pass through without checking.
	 */
	@Column(length = 1)
	private String obrigatorio;

	private String mensagem;

	/**
	 * JPA needs this no-argument constructor to instantiate loaded rows.
	 */
	public TipoDocTipoInscricaoAlvaraEntity() {
	}

	public TipoDocTipoInscricaoAlvaraEntity(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Long getIdTipoDocTipoInscricao() {
		return idTipoDocTipoInscricao;
	}

	public void setIdTipoDocTipoInscricao(Long idTipoDocTipoInscricao) {
		this.idTipoDocTipoInscricao = idTipoDocTipoInscricao;
	}

	public TipoDocumentoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public String getObrigatorio() {
		return obrigatorio;
	}

	public void setObrigatorio(String obrigatorio) {
		this.obrigatorio = obrigatorio;
	}

	public String getMensagem() {
		return mensagem;
	}

}
