/*
 * Holds the criteria for a report over laudos: a status, two date ranges (periodo and validade), a
 * request number, a single type, two lists of types and a protocol string. Callers fill it through
 * the setters and read it back through the getters, and limpar resets every criterion at once.
 * Nothing here validates input, so an initial date later than its final date is stored as given.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FiltroRelatorioLaudoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private StatusLaudoAlvara situacaoLaudo;
	private Date periodoInicial;
	private Date periodoFinal;
	private Date validadeInicial;
	private Date validadeFinal;
	private String numeroSolicitacao;
	private TipoLaudoEnum tipoLaudo;

	/**
	 * Both lists start empty rather than null, so a new filter can be iterated without a null
	 * check; the setters, however, store whatever reference they receive, null included.
	 */
	private List<TipoInscricaoAlvaraEntity> tiposInscricao = new ArrayList<>();
	private List<TipoLaudoEntity> tiposLaudo = new ArrayList<>();
	
	private String protocoloRedeSim;

	public StatusLaudoAlvara getSituacaoLaudo() {
		return situacaoLaudo;
	}

	public void setSituacaoLaudo(StatusLaudoAlvara situacaoLaudo) {
		this.situacaoLaudo = situacaoLaudo;
	}

	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	public Date getValidadeInicial() {
		return validadeInicial;
	}

	public void setValidadeInicial(Date validadeInicial) {
		this.validadeInicial = validadeInicial;
	}

	public Date getValidadeFinal() {
		return validadeFinal;
	}

	public void setValidadeFinal(Date validadeFinal) {
		this.validadeFinal = validadeFinal;
	}

	public String getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(String numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public TipoLaudoEnum getTipoLaudo() {
		return tipoLaudo;
	}

	public void setTipoLaudo(TipoLaudoEnum tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
	}

	public List<TipoInscricaoAlvaraEntity> getTiposInscricao() {
		return tiposInscricao;
	}

	/**
	 * Stores the caller's own list reference, so later changes the caller makes through that
	 * reference show up in the filter.
	 */
	public void setTiposInscricao(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
		this.tiposInscricao = tiposInscricao;
	}

	public List<TipoLaudoEntity> getTiposLaudo() {
		return tiposLaudo;
	}

	public void setTiposLaudo(List<TipoLaudoEntity> tiposLaudo) {
		this.tiposLaudo = tiposLaudo;
	}

	public String getProtocoloRedeSim() {
		return protocoloRedeSim;
	}

	public void setProtocoloRedeSim(String protocoloRedeSim) {
		this.protocoloRedeSim = protocoloRedeSim;
	}

	/**
	 * Resets all ten criteria. numeroSolicitacao becomes an empty string while the other scalar
	 * fields become null, so a null test gives a different answer for it after a reset. The lists
	 * are replaced with new instances instead of being cleared, so a list obtained earlier from a
	 * getter keeps its old elements and is no longer the one the filter holds.
	 */
	public void limpar() {
		this.numeroSolicitacao = "";
		this.periodoFinal = null;
		this.periodoInicial = null;
		this.situacaoLaudo = null;
		this.tipoLaudo = null;
		this.tiposInscricao = new ArrayList<>();
		this.tiposLaudo = new ArrayList<>();
		this.validadeFinal = null;
		this.validadeInicial = null;
		this.protocoloRedeSim = null;
	}

}
