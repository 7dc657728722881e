/*
 * Maps one row of tribcadastroimobiliariosegmento to a read-only JPA entity. The composite key
 * from CadastroImobiliarioSegmentoPK ties the row to a property registration and a sequence
 * number, and the built area, segment type and segment situation are exposed through getters only.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "CadastroImobiliarioSegmento")
@Table(name = "tribcadastroimobiliariosegmento")
public class CadastroImobiliarioSegmentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CadastroImobiliarioSegmentoPK id;

	private BigDecimal areaConstruida;

	@ManyToOne
	@JoinColumn(name = "tiposegmento", referencedColumnName = "tiposegmento")
	private TipoSegmentoEntity tipoSegmento;

	/**
	 * Joined on idsituacaosegmento; the field keeps an id-style name although it holds the whole
	 * situation entity.
	 */
	@ManyToOne
	@JoinColumn(name = "idsituacaosegmento", referencedColumnName = "idsituacaosegmento")
	private SituacaoSegmentoImobEntity idSituacaoSegmento;

	public BigDecimal getAreaConstruida() {
		return areaConstruida;
	}

	public TipoSegmentoEntity getTipoSegmento() {
		return tipoSegmento;
	}

	public SituacaoSegmentoImobEntity getIdSituacaoSegmento() {
		return idSituacaoSegmento;
	}
}
