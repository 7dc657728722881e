/*
 * Fetches one person by id through SrvPessoa.findById. The caller sets the id, calls execute, then
 * reads the result with getPessoa.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandRecuperarPessoaPorId;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.service.SrvPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRecuperarPessoaPorId")
@Scope(value = "prototype")
public class CommandRecuperarPessoaPorIdImpl implements CommandRecuperarPessoaPorId {

    /**
     * This is a boxed Long that stays null if setId is never called. It is passed to findById
     * exactly as stored.
     */
    private Long id;

    private PessoaEntity pessoa;

    @Resource
    private SrvPessoa srvPessoa;

	@Override
	public void execute() throws BaseException {
		// Each run replaces the previous result, so one instance can be reused with a new id by
		// calling setId and execute again.
		this.pessoa = this.srvPessoa.findById(this.id);
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandRecuperarPessoaPorId#setId(java.lang.Long)
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandRecuperarPessoaPorId#getPessoa()
	 */
	@Override
	public PessoaEntity getPessoa() {
		return this.pessoa;
	}

}
