/*
 * Loads every natureza de solicitação for editing and saves the whole list back in one call.
 * iniciar reads through FacadeSolicitacaoAlvara and salvar writes through
 * FacadeNaturezaSolicitacao. Both use the shared naturezasSolicitacao field, so salvar sends the
 * same entity instances the page edited. Failures are logged and shown under "msg", never
 * rethrown.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeNaturezaSolicitacao;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@EloController("naturezaSolicitacaoAlvaraController")
@Scope("flow")
public class NaturezaSolicitacaoAlvaraController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = 7301645462554798475L;
	
	/**
	 * Filled by iniciar; salvar relies on it having been loaded first.
	 */
	private List<NaturezaSolicitacaoAlvaraEntity> naturezasSolicitacao;

	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezasSolicitacao() {
		return naturezasSolicitacao;
	}

	public void setNaturezasSolicitacao(List<NaturezaSolicitacaoAlvaraEntity> naturezasSolicitacao) {
		this.naturezasSolicitacao = naturezasSolicitacao;
	}
	
	public void iniciar() {
		try {
			// If loading fails, the field keeps its earlier value, which is null on first entry.
			naturezasSolicitacao =  SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarTodasNaturezasSolicitacao();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Falha ao carregar as Naturezas.");
			logger.error(e.getMessage(), e);
		}
	}	

	public void salvar() {
		try {
			// Sends the entire list, not only the changed entries, in a single facade call.
			SpringContext.getBean(FacadeNaturezaSolicitacao.class).salvarListaNaturezaSolicitacao(naturezasSolicitacao);
			ShowMessage.addInfoMessage("msg", "Salvo com Sucesso.");
		} catch (BaseException e) {			
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Erro ao salvar.");			
		}
	}
	
}
