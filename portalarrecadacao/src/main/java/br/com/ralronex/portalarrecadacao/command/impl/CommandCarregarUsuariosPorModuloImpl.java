/*
 * Loads the users linked to a module through SrvUsuario. For each user it forces Hibernate to load
 * the associations callers read later: document types, report types, module links, entity links,
 * and the nested values reached through them. Callers set the module, call execute, and then read
 * the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.command.CommandCarregarUsuariosPorModulo;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarUsuariosPorModulo")
public class CommandCarregarUsuariosPorModuloImpl implements CommandCarregarUsuariosPorModulo {

	private List<UsuarioEntity> usuarios;
	private Modulo modulo;
	
	
	@Resource
	private SrvUsuario srvUsuario;
	
	
	public void execute() throws BaseException {
		
		usuarios = srvUsuario.carregarUsuariosPorModulo(modulo);
		
		// Each user is processed in list order, and an empty result leaves nothing to initialize.
		usuarios.forEach(usuario->{
				
			Hibernate.initialize(usuario.getTiposDocumento());
			Hibernate.initialize(usuario.getTipoLaudos());
			Hibernate.initialize(usuario.getUsuarioModulos());
			Hibernate.initialize(usuario.getUsuarioEntidades());
			
			// Walks the module links just initialized and touches the module value under each
			// composite id, so that nested reference is loaded too.
			for(final UsuarioModuloEntity usuarioModulo: usuario.getUsuarioModulos()) {
				Hibernate.initialize(usuarioModulo.getId().getModulo().getModulo());
			}
			
			// Entity links get the same treatment: the entity id reached through each link's
			// composite key is initialized.
			for(final UsuarioEntidadeEntity usuarioEntidade: usuario.getUsuarioEntidades()) {
				Hibernate.initialize(usuarioEntidade.getId().getEntidade().getId());
			}
			
			// Report types may be null or empty, and safeIsEmpty guards both cases before the
			// users of each report type are loaded.
			if(!EloListUtils.safeIsEmpty(usuario.getTipoLaudos())) {
					
				usuario.getTipoLaudos().forEach(tipoLaudo->{						
						Hibernate.initialize(tipoLaudo.getUsuarios());
					});
								
			}
			
			
		});
		
	}

	@Override
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
		
	}

	@Override
	public List<UsuarioEntity> getUsuarios() {
		return usuarios;
	}

}
