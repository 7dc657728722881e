package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The reply to a consulta prévia (WS20), sent beside the controle block; RedeSim answers with
 * the same block carrying the id of the stored reply. Field names are the JSON keys. The codes
 * are boxed, so an unset one is left out of the JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DadosRespostaConsultaPrevia implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String co_protocolo_redesim;
	private String dt_evento;
	private Integer co_tipo_consulta;
	private Integer co_situacao_consulta;
	private Integer co_motivo_indeferimento;
	private String ds_observacao;

	public Long getId() {
		return id;
	}

	public void setCo_protocolo_redesim(String co_protocolo_redesim) {
		this.co_protocolo_redesim = co_protocolo_redesim;
	}

	public void setDt_evento(String dt_evento) {
		this.dt_evento = dt_evento;
	}

	public void setCo_tipo_consulta(Integer co_tipo_consulta) {
		this.co_tipo_consulta = co_tipo_consulta;
	}

	public void setCo_situacao_consulta(Integer co_situacao_consulta) {
		this.co_situacao_consulta = co_situacao_consulta;
	}

	public void setCo_motivo_indeferimento(Integer co_motivo_indeferimento) {
		this.co_motivo_indeferimento = co_motivo_indeferimento;
	}

	public void setDs_observacao(String ds_observacao) {
		this.ds_observacao = ds_observacao;
	}

}
