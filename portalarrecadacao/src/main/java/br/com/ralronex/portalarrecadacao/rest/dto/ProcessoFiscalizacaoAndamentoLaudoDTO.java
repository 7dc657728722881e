/*
 * Carries the parecer fields as received: the laudo id, the status code as text, two dates, a free
 * description, inspector, user and a link. Nothing here validates them, and an absent field stays
 * null.
 */
package br.com.ralronex.portalarrecadacao.rest.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Opinion on a laudo sent by the inspection system (POST /api/laudos/parecer). situacao is a
 * StatusLaudoAlvara code; dataProvisorio is the validity of a provisional release.
 */
public class ProcessoFiscalizacaoAndamentoLaudoDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The numeric id of the laudo the opinion refers to, not a nested object.
	 */
	private Long laudo;
	private String situacao;
	/**
	 * When the mapper carries AlvaraDateModule, both Date fields are read from day-first text as
	 * midnight in the JVM time zone.
	 */
	private Date dataParecer;
	private String descricao;
	private String fiscal;
	private String usuario;
	private String url;
	private Date dataProvisorio;

	public Long getLaudo() {
		return laudo;
	}

	public void setLaudo(Long laudo) {
		this.laudo = laudo;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public Date getDataParecer() {
		return dataParecer;
	}

	public void setDataParecer(Date dataParecer) {
		this.dataParecer = dataParecer;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getFiscal() {
		return fiscal;
	}

	public void setFiscal(String fiscal) {
		this.fiscal = fiscal;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Date getDataProvisorio() {
		return dataProvisorio;
	}

}
