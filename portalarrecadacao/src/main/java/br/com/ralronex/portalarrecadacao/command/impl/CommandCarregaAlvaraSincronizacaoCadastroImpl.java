/*
 * Loads the alvara registration sync records from the repository, filtered by protocol number and
 * sync status. The caller sets protocolo and status, calls execute, then reads getSincronizacoes.
 * The list is null until execute runs, and each run replaces it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaAlvaraSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAlvaraSincronizacaoCadastro;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaAlvaraSincronizacaoCadastro")
@Scope("prototype")
public class CommandCarregaAlvaraSincronizacaoCadastroImpl implements CommandCarregaAlvaraSincronizacaoCadastro {

	private static final Logger log = LoggerFactory.getLogger(CommandCarregaAlvaraSincronizacaoCadastroImpl.class);

	@Override
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	@Override
	public void setStatus(StatusAlvaraSincronizacaoCadastroEnum status) {
		this.status = status;
	}

	public void execute() throws BaseException {
		// Both filters reach the repository as stored, so an unset one arrives as null.
		sincronizacoes = repositoryAlvaraSincronizacaoCadastro.findAlvaraSincronizacoes(protocolo, status);
	}

	@Override
	public List<AlvaraSincronizacaoCadastroEntity> getSincronizacoes() {
		return sincronizacoes;
	}

	/**
	 * Protocol number, passed as the first filter.
	 */
	private String protocolo;

	/**
	 * Sync status, passed as the second filter.
	 */
	private StatusAlvaraSincronizacaoCadastroEnum status;

	private List<AlvaraSincronizacaoCadastroEntity> sincronizacoes;

	@Autowired
	private RepositoryAlvaraSincronizacaoCadastro repositoryAlvaraSincronizacaoCadastro;

}
