/*
 * Finds the business registration for a CPF/CNPJ and exposes the person behind it. setCnpj stores
 * the document, execute() loads the registration, and getPessoa() navigates from it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaPessoaPossuiMobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaPessoaPossuiMobiliario")
@Scope("prototype")
public class CommandCarregaPessoaPossuiMobiliarioImpl implements CommandCarregaPessoaPossuiMobiliario {

	/**
	 * Set through setCnpj and passed to the repository unchanged.
	 */
	private String cpfCnpj;

	private CadastroMobiliarioEntity cadastroMobiliario;

	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

	public void execute() throws BaseException {
		cadastroMobiliario = repositoryCadastroMobiliario.cadastroMobiliarioByCpfCnpj(cpfCnpj);
	}

	@Override
	public void setCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	@Override
	public PessoaEntity getPessoa() {
		return cadastroMobiliario.getCadastroGeral().getPessoa();
	}

}
