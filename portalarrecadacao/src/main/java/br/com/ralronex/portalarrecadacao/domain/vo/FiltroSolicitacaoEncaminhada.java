/*
 * Carries the criteria for listing forwarded RedeSim requests: a date range, protocol, event,
 * forwarded flag and company type. Being serializable, it holds an EventoRedeSimEntity reference
 * directly rather than just its key.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import java.io.Serializable;
import java.util.Date;

public class FiltroSolicitacaoEncaminhada implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The range is two separate fields; nothing here checks that dataInicial comes before
	 * dataFinal.
	 */
	private Date dataInicial;

	private Date dataFinal;

	private String protocolo;

	private EventoRedeSimEntity evento;

	/**
	 * Boxed Boolean, so it has three states: true, false, or null when not set.
	 */
	private Boolean encaminhado;

	/**
	 * Plain text; nothing here restricts it to a fixed set of values.
	 */
	private String tipoEmpresa;

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public EventoRedeSimEntity getEvento() {
		return evento;
	}

	public void setEvento(EventoRedeSimEntity evento) {
		this.evento = evento;
	}

	public Boolean getEncaminhado() {
		return encaminhado;
	}

	public void setEncaminhado(Boolean encaminhado) {
		this.encaminhado = encaminhado;
	}

	public String getTipoEmpresa() {
		return tipoEmpresa;
	}

	public void setTipoEmpresa(String tipoEmpresa) {
		this.tipoEmpresa = tipoEmpresa;
	}
}
