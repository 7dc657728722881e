/*
 * Prototype-scoped command with no input that loads the CategoriaMobiliarioEntity list from
 * SrvCategoriaMobiliario.carregarTodasCategorias on execute and returns it from getCategorias.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarCategoriasMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvCategoriaMobiliario;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarCategoriasMobiliario")
public class CommandCarregarCategoriasMobiliarioImpl implements CommandCarregarCategoriasMobiliario {
	
	@Resource
	private SrvCategoriaMobiliario srv;

	private List<CategoriaMobiliarioEntity> categorias;
	
	@Override
	public void execute() throws BaseException {
		// Each execute replaces the held list with a fresh service result, and getCategorias
		// returns null until execute has run.
		categorias = srv.carregarTodasCategorias();
	}

	@Override
	public List<CategoriaMobiliarioEntity> getCategorias() {
		return categorias;
	}

}
