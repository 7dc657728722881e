/*
 * Paginated user listing. It collects a data model, a page number and a page size, and on execute
 * asks SrvUsuario for one Page of UsuarioVo values, which getUsuarios returns. All three setters
 * feed execute, so they should be called first.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUsuariosPorModuloPaginado;
import br.com.ralronex.portalarrecadacao.controller.dataModel.UsuarioDataModel;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarUsuariosPorModuloPaginado")
public class CommandCarregarUsuariosPorModuloPaginadoImpl
		implements CommandCarregarUsuariosPorModuloPaginado {

	
	private Page<UsuarioVo> usuarios;
	private UsuarioDataModel usuarioDataModel;
	/**
	 * The page index and page size are passed unchanged to the service. As ints they are 0 if the
	 * setters are never called, and how 0 is treated depends on the service.
	 */
	private int pagina;
	private int tamanhoPagina;

	@Resource
	private SrvUsuario srvUsuario;

	/**
	 * Replaces any earlier page. No Hibernate initialization is done here because the result holds
	 * UsuarioVo values rather than entities.
	 */
	public void execute() throws BaseException {
		usuarios = srvUsuario.carregarUsuariosPorModulo(usuarioDataModel, pagina, tamanhoPagina);
	}

	@Override
	public void setUsuarioDataModel(UsuarioDataModel usuarioDataModel) {
		this.usuarioDataModel = usuarioDataModel;
	}
	
	@Override
	public void setPagina(int pagina) {
		this.pagina = pagina;
	}
	
	@Override
	public void setTamanhoPagina(int tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}

	@Override
	public Page<UsuarioVo> getUsuarios() {
		return usuarios;
	}

}
