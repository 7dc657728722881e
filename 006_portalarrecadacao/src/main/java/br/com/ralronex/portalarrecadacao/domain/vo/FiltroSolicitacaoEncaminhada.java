package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import java.io.Serializable;
import java.util.Date;

public class FiltroSolicitacaoEncaminhada implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date dataInicial;

	private Date dataFinal;

	private String protocolo;

	private EventoRedeSimEntity evento;

	private Boolean encaminhado;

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

	public EventoRedeSimEntity getEvento() {
		return evento;
	}

	public Boolean getEncaminhado() {
		return encaminhado;
	}

	public String getTipoEmpresa() {
		return tipoEmpresa;
	}
}
