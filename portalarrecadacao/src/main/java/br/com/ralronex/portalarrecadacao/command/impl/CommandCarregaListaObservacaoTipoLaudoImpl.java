/*
 * Loads the observations of a report type (tipo de laudo), narrowed by an exibirNoAlvara flag,
 * through RepositoryObservacaoTipoLaudo. Both filters are set through their setters before
 * execute, and getObservacoesTipoLaudo returns the list the repository produced. Until execute
 * runs, that getter returns null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoTipoLaudo;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaObservacaoTipoLaudo")
public class CommandCarregaListaObservacaoTipoLaudoImpl implements CommandCarregaListaObservacaoTipoLaudo {

	private TipoLaudoEntity tipoLaudo;
	private List<ObservacaoTipoLaudoEntity> listaObservacoesTipoLaudo;

	@Resource
	private RepositoryObservacaoTipoLaudo repositoryObservacaoTipoLaudo;

	/**
	 * Kept as a String and passed to the repository unchanged, so how its values and null are read
	 * is decided there.
	 */
	private String exibirNoAlvara;
	
	public void execute() throws BaseException {
		// tipoLaudo and exibirNoAlvara go to the repository in this order, unchanged; the result
		// is not post-processed.
		listaObservacoesTipoLaudo = repositoryObservacaoTipoLaudo.getObservacoesTipoLaudo(tipoLaudo, exibirNoAlvara);

	}

	@Override
	public void setTipoLaudo(TipoLaudoEntity tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
	}

	@Override
	public List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo() {
		return listaObservacoesTipoLaudo;
	}
	
	@Override
	public void setExibirNoAlvara(String exibirNoAlvara) {
		this.exibirNoAlvara = exibirNoAlvara;		
	}

}
