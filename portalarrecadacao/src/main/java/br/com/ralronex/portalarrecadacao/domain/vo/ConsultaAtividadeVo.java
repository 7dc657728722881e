/*
 * Carries the state of one activity lookup: the typed code, the chosen activity or activities,
 * option flags, an address flag and three results from geo web-service types. Its only logic is
 * atividadeExistenteNaTabela, which reports whether a given activity already appears in listaAtiv.
 * Both lists start empty and the area starts at zero. None of them is null unless a setter is
 * passed null.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.MapaRetornoConsulta;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConsultaAtividadeVo  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String codigoAtividade;
	/**
	 * Starts at zero rather than null, so callers can compare against it or add to it before any
	 * setter runs.
	 */
	private BigDecimal areaMaximaProcessamento = BigDecimal.ZERO;
	private Atividade atividadeSelecionada;
	/**
	 * Kept separate from listaAtiv. Nothing in this class copies entries between the two lists.
	 */
	private List<Atividade> atividadesSelecionadas = new ArrayList<>();
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private boolean opcaoAtividadeConcomitante;
	private boolean opcaoSomenteEscritorioConcomitante;
	private boolean opcaoSomenteEscritorio;
	/**
	 * This is the list searched by atividadeExistenteNaTabela. setListaAtiv stores the caller's
	 * list itself, so later changes made on either side are shared.
	 */
	private List<Atividade> listaAtiv = new ArrayList<>();
	private boolean exerceNoEndereco;
	private MapaRetornoConsulta mapaRetornoConsulta;
	private RespostaWSAtividade respostaWSAtividade;
	private RetornoConsultaAtividade retornoConsultaAtividade;
	
	public RespostaWSAtividade getRespostaWSAtividade() {
		return respostaWSAtividade;
	}
	public void setRespostaWSAtividade(RespostaWSAtividade respostaWSAtividade) {
		this.respostaWSAtividade = respostaWSAtividade;
	}
	public String getCodigoAtividade() {
		return codigoAtividade;
	}
	public void setCodigoAtividade(String codigoAtividade) {
		this.codigoAtividade = codigoAtividade;
	}
	public Atividade getAtividadeSelecionada() {
		return atividadeSelecionada;
	}
	public void setAtividadeSelecionada(Atividade atividadeSelecionada) {
		this.atividadeSelecionada = atividadeSelecionada;
	}
	public List<Atividade> getAtividadesSelecionadas() {
		return atividadesSelecionadas;
	}
	public void setAtividadesSelecionadas(List<Atividade> atividadesSelecionadas) {
		this.atividadesSelecionadas = atividadesSelecionadas;
	}
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
	public boolean getOpcaoAtividadeConcomitante() {
		return opcaoAtividadeConcomitante;
	}
	public void setOpcaoAtividadeConcomitante(boolean opcaoAtividadeConcomitante) {
		this.opcaoAtividadeConcomitante = opcaoAtividadeConcomitante;
	}
	public boolean getOpcaoSomenteEscritorioConcomitante() {
		return opcaoSomenteEscritorioConcomitante;
	}
	public void setOpcaoSomenteEscritorioConcomitante(boolean opcaoSomenteEscritorioConcomitante) {
		this.opcaoSomenteEscritorioConcomitante = opcaoSomenteEscritorioConcomitante;
	}
	public boolean getOpcaoSomenteEscritorio() {
		return opcaoSomenteEscritorio;
	}
	public void setOpcaoSomenteEscritorio(boolean opcaoSomenteEscritorio) {
		this.opcaoSomenteEscritorio = opcaoSomenteEscritorio;
	}
	public BigDecimal getAreaMaximaProcessamento() {
		return areaMaximaProcessamento;
	}
	public void setAreaMaximaProcessamento(BigDecimal areaMaximaProcessamento) {
		this.areaMaximaProcessamento = areaMaximaProcessamento;
	}
	public List<Atividade> getListaAtiv() {
		return listaAtiv;
	}
	public void setListaAtiv(List<Atividade> listaAtiv) {
		this.listaAtiv = listaAtiv;
	}
	

	/**
	 * Scans listaAtiv and returns true on the first match, or false for an empty list. An entry
	 * that is an AtividadeMeiEntity is matched when compareTo on the getAtividadeMei values
	 * returns zero. In that case the argument is cast as well, so it must also be an
	 * AtividadeMeiEntity, or a ClassCastException is thrown.
	 */
	public boolean atividadeExistenteNaTabela(Atividade atividade) {
		for (Atividade a : listaAtiv) {			
			if (a instanceof AtividadeMeiEntity) {
				if (((AtividadeMeiEntity) a).getAtividadeMei().compareTo(((AtividadeMeiEntity) atividade).getAtividadeMei()) == 0) {
					return true;
				}
			} else {
				// Any other entry matches on equal codes. The entry's getCodigo must be non-null,
				// because equals is called on it.
				if (a.getCodigo().equals(atividade.getCodigo())) {
					return true;
				}				
			}
		}
		return false;
	}
	public void setRetornoConsultaAtividade(RetornoConsultaAtividade retornoConsultaAtividade) {
		this.retornoConsultaAtividade = retornoConsultaAtividade;		
	}
	public boolean isExerceNoEndereco() {
		return exerceNoEndereco;
	}
	public void setExerceNoEndereco(boolean exerceNoEndereco) {
		this.exerceNoEndereco = exerceNoEndereco;
	}
	public MapaRetornoConsulta getMapaRetornoConsulta() {
		return mapaRetornoConsulta;
	}
	public void setMapaRetornoConsulta(MapaRetornoConsulta mapaRetornoConsulta) {
		this.mapaRetornoConsulta = mapaRetornoConsulta;
	}
}
