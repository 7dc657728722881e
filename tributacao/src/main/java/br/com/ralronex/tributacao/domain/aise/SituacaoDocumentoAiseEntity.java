package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The situation of an issued document; cancelamento "S" means documents in it count as cancelled.
 */
@Entity(name = "SituacaoDocumentoAise")
@Table(name = "tribsituacaodocumento")
public class SituacaoDocumentoAiseEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idSituacaoDocumento;

	@Column(length = 1)
	private String cancelamento;

	public String getCancelamento() {
		return cancelamento;
	}

}
