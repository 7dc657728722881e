/*
 * Loads the AcessoWebTipoPermissaoEntity list for a set of module names: setModulos takes the
 * names as varargs, execute passes the array to
 * repositoryAcessoWeb.carregaListaAcessoWebTipoPermissaoPorModulo, and getAcessoWebTipoPermissao
 * returns the list.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaAcessoWebTipoPermissaoPorModulos;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.repository.RepositoryAcessoWeb;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaAcessoWebTipoPermissaoPorModulos")
@Scope("prototype")
public class CommandCarregaListaAcessoWebTipoPermissaoPorModulosImpl implements CommandCarregaListaAcessoWebTipoPermissaoPorModulos {

	private String[] modulos;
	private List<AcessoWebTipoPermissaoEntity> listaAcessoWebTipoPermissao;
	
	@Resource
	private RepositoryAcessoWeb repositoryAcessoWeb;

	/**
	 * If setModulos was never called, the repository receives null.
	 */
	public void execute() throws BaseException {
		this.listaAcessoWebTipoPermissao = repositoryAcessoWeb.carregaListaAcessoWebTipoPermissaoPorModulo(this.modulos);
	}

	@Override
	public List<AcessoWebTipoPermissaoEntity> getAcessoWebTipoPermissao() {
		return this.listaAcessoWebTipoPermissao;
	}

	@Override
	public void setModulos(String... modulos) {
		this.modulos = modulos;
	}
}
