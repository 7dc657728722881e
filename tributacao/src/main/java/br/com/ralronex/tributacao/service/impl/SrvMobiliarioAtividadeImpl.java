/*
 * Persists a boletim atividade record by handing it straight to its repository's saveOrUpdate,
 * with no validation or integration branch, so insert versus update is left to the repository.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.tributacao.domain.aise.BoletimAtividadeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimAtividade;
import br.com.ralronex.tributacao.service.SrvMobiliarioAtividade;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SrvMobiliarioAtividadeImpl implements SrvMobiliarioAtividade {

	@Resource
	private RepositoryBoletimAtividade repositoryBoletimAtividade;

	@Override
	public void salvarMobiliarioAtividade(BoletimAtividadeEntity boletimAtividade) {
		repositoryBoletimAtividade.saveOrUpdate(boletimAtividade);
	}

}
