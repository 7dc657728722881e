/*
 * Records a request for an environmental dispensation tied to a SolicitacaoAlvaraEntity, with the
 * requesting user and date. validar checks that those three values are present. Lombok's @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.ValidationEntityDef;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity(name = "SolicitacaoDispensaAmbiental")
@Table(name = "TRIBSOLDISPENSAAMBIENTAL")
public class SolicitacaoDispensaAmbientalEntity implements ValidationEntityDef {

	private static final long serialVersionUID = 2398972342802160274L;

	/**
	 * Each new row takes its id from sequence S40SOLDISPENSAAMBIENTAL. An allocationSize of 1
	 * makes the provider fetch a fresh sequence value for each insert instead of reserving a
	 * block.
	 */
	@Id
	@GeneratedValue(generator = "GEN_DISPENSAAMBIENTAL", strategy = GenerationType.SEQUENCE)
	@SequenceGenerator(name = "GEN_DISPENSAAMBIENTAL", allocationSize = 1, sequenceName = "S40SOLDISPENSAAMBIENTAL")
	private Long id;

	private String solicitante;

	private Date dataSolicitacao;

	/**
	 * The link is many-to-one, so several dispensations may point at the same request.
	 */
	@ManyToOne
	@JoinColumn(name = "solicitacaoAlvara", referencedColumnName = "solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	/**
	 * All three checks run before lancarException, so each failing rule adds its message to the
	 * one exception instead of stopping at the first. An empty solicitante counts the same as a
	 * missing one.
	 */
	@Override
	public void validar() throws ValidacaoException {
		ValidacaoException validacao = new ValidacaoException();
		
		if (EloStringUtils.isEmpty(solicitante)) {
			validacao.adicionarMensagem("Não é possível solicitar uma dispensa ambiental sem usuário logado.");
		}
		
		if (dataSolicitacao == null) {
			validacao.adicionarMensagem("Não foi possível solicitar a dispensa ambiental, não encontramos a data de solicitação.");
		}
		
		if (solicitacaoAlvara == null) {
			validacao.adicionarMensagem("Não encontramos a Solicitação de Alvará referente à essa Dispensa Ambiental.");
		}
		
		validacao.lancarException();
		
	}

}
