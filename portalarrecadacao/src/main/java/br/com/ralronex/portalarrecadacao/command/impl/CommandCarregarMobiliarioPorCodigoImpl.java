/*
 * Loads one CadastroMobiliarioEntity by its codigo straight from RepositoryCadastroMobiliario,
 * with no service layer in between. Callers set codigo, call execute, then read
 * getCadastroMobiliario; the result field stays null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarMobiliarioPorCodigo;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarMobiliarioPorCodigo")
@Scope("prototype")
public class CommandCarregarMobiliarioPorCodigoImpl implements CommandCarregarMobiliarioPorCodigo {

	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

	private CadastroMobiliarioEntity cadastroMobiliario;
	
	private Long codigo;

	public void execute() throws BaseException {
		// The codigo is passed as set, so calling execute before setCodigo sends a null Long to
		// the repository.
		cadastroMobiliario = repositoryCadastroMobiliario.carregarCadastroMobiliarioPorCodigo(codigo);
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	@Override
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

}
