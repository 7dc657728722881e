/*
 * Saves a user's permit-registration restrictions by passing the selected user to the user
 * service. setUsuarioAlvara must run before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarCadastroRestricaoUsuarioAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarCadastroRestricaoUsuarioAlvara")
@Scope("prototype")
public class CommandSalvarCadastroRestricaoUsuarioAlvaraImpl implements CommandSalvarCadastroRestricaoUsuarioAlvara{
		
	private UsuarioEntity usuarioSelecionado;
	private List<CadastroRestricaoAlvaraEntity> cadastroRestricaoUsuarioAlvara;

	@Resource
	private SrvUsuario srvUsuario;

	public void execute() throws BaseException {
		// Only the user is sent. The restriction list field is not passed to the service or
		// assigned here, so getCadastroRestricaoUsuarioAlvara returns whatever the field holds,
		// which is null on a fresh prototype instance.
		srvUsuario.salvarCadastroRestricaoUsuarioAlvara(usuarioSelecionado);
	}

	@Override
	public void setUsuarioAlvara(UsuarioEntity usuarioSelecionado) {
		this.usuarioSelecionado = usuarioSelecionado;
	}

	@Override
	public List<CadastroRestricaoAlvaraEntity> getCadastroRestricaoUsuarioAlvara() {
		return this.cadastroRestricaoUsuarioAlvara;		
	}
}
