package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity(name = "ProcessoFiscalizacao")
@Table(name = "TribProcessoFiscalizacao")
public class ProcessoFiscalizacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	/**
	 * Owns the link of AndamentoLaudoAlvaraEntity.processoFiscalizacao.
	 */
	@OneToOne
	@JoinColumn(name = "idAndamentoLaudoAlvara", referencedColumnName = "idAndamentoLaudoAlvara")
	private AndamentoLaudoAlvaraEntity andamentoLaudoAlvara;

	/**
	 * Id of the process in the inspection system.
	 */
	private Long processo;

	/**
	 * Url of the service order in the inspection system.
	 */
	private String url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getProcesso() {
		return processo;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Links a new process record to the step; the id is left for the save to assign.
	 */
	public static ProcessoFiscalizacaoEntity of(AndamentoLaudoAlvaraEntity andamento, ProcessoFiscalizacao processo) {
		ProcessoFiscalizacaoEntity entity = new ProcessoFiscalizacaoEntity();
		entity.andamentoLaudoAlvara = andamento;
		entity.processo = processo.getId();
		entity.url = processo.getUrl();
		return entity;
	}
}
