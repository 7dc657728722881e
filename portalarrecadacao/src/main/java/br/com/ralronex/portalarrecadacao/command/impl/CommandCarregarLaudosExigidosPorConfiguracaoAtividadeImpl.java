/*
 * Prototype-scoped command that reads the LaudoExigidoEntity list for a given
 * ConfiguracaoAtividadeEntity from RepositoryLaudoExigido and keeps it for getLaudosExigidos. It
 * works in three steps: setConfiguracaoAtividade, execute, then the getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarLaudosExigidosPorConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoExigido;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarLaudosExigidosPorConfiguracaoAtividade")
public class CommandCarregarLaudosExigidosPorConfiguracaoAtividadeImpl implements CommandCarregarLaudosExigidosPorConfiguracaoAtividade {

	private List<LaudoExigidoEntity> laudosExigidos;
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	
	@Resource private RepositoryLaudoExigido repositoryLaudoExigido;
	
	@Override
	public void execute() throws BaseException {
		// The list is stored exactly as the repository returns it, with no Hibernate.initialize on
		// its elements. getLaudosExigidos returns null before execute, and the configuration set
		// last is the one queried.
		laudosExigidos = repositoryLaudoExigido.carregarLaudosExigidosPorConfiguracaoAtividade(configuracaoAtividade);
	}

	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	@Override
	public List<LaudoExigidoEntity> getLaudosExigidos() {
		return laudosExigidos;
	}

}
