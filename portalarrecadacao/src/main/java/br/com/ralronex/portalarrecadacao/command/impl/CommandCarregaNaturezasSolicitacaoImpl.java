/*
 * Loads a list of alvara request natures, choosing between two repository queries by a flag. The
 * caller sets the flag with setComNaturezaInicial, runs execute, then reads getNaturezas.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaNaturezasSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value="commandCarregaNaturezasSolicitacao")
@Scope(value="prototype")
public class CommandCarregaNaturezasSolicitacaoImpl implements
		CommandCarregaNaturezasSolicitacao {

	private List<NaturezaSolicitacaoAlvaraEntity> naturezas;
	/**
	 * Defaults to false, so without a setter call execute uses carregaNaturezas.
	 */
	private boolean comNaturezaInicial;
	
	@Resource
	private RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;
	
	public void execute() throws BaseException {
		// Example: after setComNaturezaInicial(true), execute calls carregaTodasNaturezas; with
		// false or no call it calls carregaNaturezas. Either way the previous list is replaced.
		if (comNaturezaInicial){
			naturezas = repositoryNaturezaSolicitacaoAlvara.carregaTodasNaturezas();
		} else {
			naturezas = repositoryNaturezaSolicitacaoAlvara.carregaNaturezas();
		}
	}

	/**
	 * A list set here is overwritten by the next execute.
	 */
	public void setNaturezas(List<NaturezaSolicitacaoAlvaraEntity> naturezas) {
		this.naturezas = naturezas;
	}
	
	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezas() {
		return naturezas;
	}

	@Override
	public void setComNaturezaInicial(boolean comNaturezaInicial) {
		this.comNaturezaInicial = comNaturezaInicial;
	}

}
