package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;

/**
 * Body of POST /api/laudos/concluir-vistoria: the request number and year that identify the
 * solicitação, and the inspection status, inspector and report URL.
 */
public class ConcluirVistoriaDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long numeroSolicitacao;
	private Long exercicio;
	private String status;
	private String fiscal;
	private String url;

	public Long getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public String getStatus() {
		return status;
	}

	public String getFiscal() {
		return fiscal;
	}

	public String getUrl() {
		return url;
	}

}
