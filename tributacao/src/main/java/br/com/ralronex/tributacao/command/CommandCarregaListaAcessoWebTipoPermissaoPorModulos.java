/*
 * CommandTransactional-based contract returning a list of AcessoWebTipoPermissaoEntity. setModulos
 * is varargs, so it accepts any number of Strings, including none.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;

import java.util.List;

public interface CommandCarregaListaAcessoWebTipoPermissaoPorModulos extends CommandTransactional {

	List<AcessoWebTipoPermissaoEntity> getAcessoWebTipoPermissao();

	void setModulos(String... modulo);
}
