/*
 * Loads the list returned by repositoryCarteiraProfissional.getAllCarteirasProfissionais and
 * exposes it through getCarteiraProfissional; the command takes no input, so a caller only runs
 * execute and then reads the result.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaCarteirasProfissionais;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCarteiraProfissional;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives one instance per lookup.
 */
@Scope("prototype")
@EloCommand("commandCarregaCarteiraProfissional")
public class CommandCarregaCarteirasProfissionaisImpl implements CommandCarregaCarteirasProfissionais {

	@Resource
	private RepositoryCarteiraProfissional repositoryCarteiraProfissional;

	private List<CarteiraProfissionalEntity> listaCarteiraProfissional;

	public void execute() throws BaseException {
		listaCarteiraProfissional = repositoryCarteiraProfissional.getAllCarteirasProfissionais();
	}

	@Override
	public List<CarteiraProfissionalEntity> getCarteiraProfissional() {
		// Null until execute has run; each execute replaces the list with a fresh repository
		// result.
		return listaCarteiraProfissional;
	}
}
