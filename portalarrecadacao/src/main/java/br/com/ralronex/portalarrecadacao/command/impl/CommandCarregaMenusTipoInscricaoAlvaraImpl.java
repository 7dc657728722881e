/*
 * Loads the active inscription types for building menus and makes sure each one's document-type
 * collection is loaded before getMenusTipoInscricaoAlvara hands the list out.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaMenusTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregaMenusTipoInscricaoAlvara")
public class CommandCarregaMenusTipoInscricaoAlvaraImpl implements
		CommandCarregaMenusTipoInscricaoAlvara {

	private List<TipoInscricaoAlvaraEntity> tiposInscricaoAlvara;
	
	@Resource
	private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;

	public void execute() throws BaseException {
		tiposInscricaoAlvara = repositoryTipoInscricaoAlvara.getTipoInscricaoAtivo();
		
		// For each type whose document-type list is not empty by EloListUtils.safeIsEmpty,
		// Hibernate.initialize forces that lazy collection to load now, so it is already filled
		// when callers read it later. Empty ones are skipped.
		for (TipoInscricaoAlvaraEntity tipoInscricao : tiposInscricaoAlvara) {
			if (!EloListUtils.safeIsEmpty(tipoInscricao.getTiposDocTipoInscricaoAlvara())){
				Hibernate.initialize(tipoInscricao.getTiposDocTipoInscricaoAlvara());
			}
		}
	}

	@Override
	public List<TipoInscricaoAlvaraEntity> getMenusTipoInscricaoAlvara() {
		return tiposInscricaoAlvara;
	}

}
