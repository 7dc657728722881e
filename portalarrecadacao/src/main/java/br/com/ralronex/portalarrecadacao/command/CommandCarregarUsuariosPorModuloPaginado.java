/*
 * Paged command contract: callers set a UsuarioDataModel, a page number and a page size through
 * separate setters, and read back a Page of UsuarioVo entries.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.controller.dataModel.UsuarioDataModel;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;

public interface CommandCarregarUsuariosPorModuloPaginado extends Command {

	public void setUsuarioDataModel(UsuarioDataModel usuarioDataModel);

	public void setPagina(int pagina);

	public void setTamanhoPagina(int tamanhoPagina);
	
	public Page<UsuarioVo> getUsuarios();
	
}
