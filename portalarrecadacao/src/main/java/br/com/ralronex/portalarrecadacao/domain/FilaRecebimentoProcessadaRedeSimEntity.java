/*
 * JPA entity for a RedeSim receiving-queue record that has gone through processing, stored in its
 * own table. The static factory `of` copies id, tipo, protocolo, request and dataRecebimento from
 * a FilaRecebimentoRedeSimEntity. It leaves dataProcessamento and observacao null and situacao at
 * its default, so the caller fills in the processing outcome afterwards.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates accessors, and equals/hashCode use only id, so the copy made by `of` matches
 * any record carrying the same id.
 */
@Entity(name = "FilaRecebimentoRedeSimProcess")
@Table(name = "filarecebimentoredesimprocess")
@Data
@EqualsAndHashCode(of = "id")
public class FilaRecebimentoProcessadaRedeSimEntity implements EntityDef {

	@Id
	private Long id;

	@Enumerated(EnumType.STRING)
	private TipoFilaRecebimentoRedeSimEnum tipo;

	private String protocolo;

	@Column(columnDefinition = "text")
	private String request;

	@Column(name = "datarecebimento")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRecebimento;

	@Column(name = "dataprocessamento")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataProcessamento;

	/**
	 * Starts as NAO_PROCESSADO until a caller sets another value; it is stored as the enum
	 * constant's name.
	 */
	@Enumerated(EnumType.STRING)
	private SituacaoProcessamentoFilaRecebimentoRedeSimEnum situacao = SituacaoProcessamentoFilaRecebimentoRedeSimEnum.NAO_PROCESSADO;;

	@Column(columnDefinition = "text")
	private String observacao;

	/**
	 * Reuses the source record's id instead of generating one, so the processed row shares its key
	 * with the queued record.
	 */
	public static FilaRecebimentoProcessadaRedeSimEntity of(FilaRecebimentoRedeSimEntity registro) {
		FilaRecebimentoProcessadaRedeSimEntity entity = new FilaRecebimentoProcessadaRedeSimEntity();
		entity.setId(registro.getId());
		entity.setTipo(registro.getTipo());
		entity.setProtocolo(registro.getProtocolo());
		entity.setRequest(registro.getRequest());
		entity.setDataRecebimento(registro.getDataRecebimento());
		
		return entity;
	}
}
