/*
 * Persists a person through SrvPessoa.salvar as a prototype-scoped command. The caller sets the
 * PessoaEntity, calls execute, then reads the result with getPessoa.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandIncluiPessoa;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.service.SrvPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandIncluiPessoa")
public class CommandIncluiPessoaImpl implements CommandIncluiPessoa {

	@Resource
	private SrvPessoa srvPessoa;

    private PessoaEntity pessoa;

	@Override
	public void execute() throws BaseException {
		// The field takes whatever salvar returns, which may be a different instance from the one
		// given to setPessoa. If salvar throws a BaseException, the field keeps the value that was
		// set.
		this.pessoa = srvPessoa.salvar(pessoa);
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandIncluiPessoa#setPessoa(br.com.ralronex.tributacao.domain.aise.PessoaEntity)
	 */
	@Override
	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}
	
	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandIncluiPessoa#getPessoa()
	 */
	@Override
	public PessoaEntity getPessoa() {
		return this.pessoa;
	}

}
