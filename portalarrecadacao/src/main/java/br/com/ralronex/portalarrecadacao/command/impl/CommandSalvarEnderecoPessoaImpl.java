/*
 * Saves every address in the PessoaEntity's getEnderecos list one at a time through
 * SrvEnderecoPessoa.saveAiseOrUnico, in the order forEach yields them.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEnderecoPessoa;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoa;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Command para salvar lista de endereços de uma pessoa
 */
@EloCommand("commandSalvarEnderecoPessoa")
@Scope("prototype")
public class CommandSalvarEnderecoPessoaImpl implements CommandSalvarEnderecoPessoa {

	@Resource
	private SrvEnderecoPessoa srvEnderecoPessoa;

	private PessoaEntity pessoa;

	@Override
	public void execute() throws BaseException {
		// Both pessoa and its getEnderecos list must be non-null, or a NullPointerException is
		// thrown here. An empty list saves nothing.
		this.pessoa.getEnderecos().forEach(e -> {
			try {
				this.srvEnderecoPessoa.saveAiseOrUnico(e);
			} catch (UnicoClientException ex) {
				throw new RuntimeException(ex);
			}
		});
	}

	@Override
	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}
}
