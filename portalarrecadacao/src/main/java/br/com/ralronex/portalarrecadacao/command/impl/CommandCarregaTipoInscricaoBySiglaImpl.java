/*
 * Finds the alvará inscription type that matches a sigla: call setSigla, then execute, then
 * getTipoInscricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTipoInscricaoBySigla;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaTipoInscricaoBySigla")
@Scope("prototype")
public class CommandCarregaTipoInscricaoBySiglaImpl implements CommandCarregaTipoInscricaoBySigla {

	/**
	 * Null until execute runs; otherwise the repository's result for the last sigla.
	 */
	private TipoInscricaoAlvaraEntity tipoInscricaoAlvara;

	/**
	 * Passed to the repository exactly as set, with no trimming or case change here.
	 */
	private String sigla;
	
	@Resource
	private RepositoryTipoInscricaoAlvara repositoryTipoInscricao;
	
	@Override
	public void execute() throws BaseException {

		// Each run overwrites the previous match.
		tipoInscricaoAlvara = repositoryTipoInscricao.getTipoInscricaoBySigla(sigla);

	}

	@Override
	public void setSigla(String sigla) {
		this.sigla = sigla;
		
	}

	@Override
	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvara() {
		return tipoInscricaoAlvara;
	}


}
