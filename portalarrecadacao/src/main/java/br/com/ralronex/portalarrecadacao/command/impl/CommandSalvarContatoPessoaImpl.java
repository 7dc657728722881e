/*
 * Saves a person's contact record through its service. The contact must be set before execute. The
 * service's result, if any, is not kept, and no getter exposes it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarContatoPessoa;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarContatoPessoa")
public class CommandSalvarContatoPessoaImpl implements CommandSalvarContatoPessoa {

	@Resource
	private SrvContatoPessoa srvContatoPessoa;
	
	private ContatoPessoaEntity contatoPessoa;

	public void execute() throws BaseException {
		// A null contact is passed on unchanged; any checks are left to the service.
		srvContatoPessoa.salvar(contatoPessoa);
	}

	@Override
	public void setContatoPessoa(ContatoPessoaEntity contato) {
		this.contatoPessoa = contato;
	}
}
