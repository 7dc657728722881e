/*
 * Saves a CadastroGeralAiseEntity through SrvCadastros.salvarCadastroGeralAvulso as a
 * prototype-scoped command. One field carries both input and output. setCadastroGeral supplies the
 * entity, execute replaces it with the service's return value, and getCadastroGeral reads that
 * result.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandSalvaCadastroGeralAvulso;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.service.SrvCadastros;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope(value = "prototype")
@EloCommand(value = "commandSalvaCadastroGeralAvulso")
public class CommandSalvaCadastroGeralAvulsoImpl implements CommandSalvaCadastroGeralAvulso {

	@Resource
	private SrvCadastros srvCadastros;

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	/**
	 * Holds the input before execute and the result after it. If the service throws a
	 * BaseException, the field keeps the value given to setCadastroGeral.
	 */
	private CadastroGeralAiseEntity cadastroGeral;

	@Override
	public void execute() throws BaseException {
		// This command performs no checks of its own, so the field is handed to the service as is,
		// even when it is null.
		this.cadastroGeral = this.srvCadastros.salvarCadastroGeralAvulso(this.cadastroGeral);
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandSalvaCadastroGeralAvulso#setCadastroGeral(br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity)
	 */
	@Override
	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandSalvaCadastroGeralAvulso#getCadastroGeral()
	 */
	@Override
	public CadastroGeralAiseEntity getCadastroGeral() {
		return this.cadastroGeral;
	}

}
