/*
 * Prototype-scoped command that asks RepositoryEixo for the EixoPermitidoEntity list linked to a
 * ConfiguracaoAtividadeEntity. The caller calls setConfiguracaoAtividade, then execute, then
 * getEixosPermitidos to read the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarEixosPermitidos;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEixo;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarEixosPermitidos")
public class CommandCarregarEixosPermitidosImpl implements CommandCarregarEixosPermitidos {
	
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	private List<EixoPermitidoEntity> eixosPermitidos;
	
	@Resource
	private RepositoryEixo repositoryEixo;
	
	@Override
	public void execute() throws BaseException {
		// The repository's list is stored as returned, a later execute with another configuration
		// replaces it, and getEixosPermitidos returns null before the first execute.
		eixosPermitidos = repositoryEixo.carregarEixosPermitidos(configuracaoAtividade);
	}
	
	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}
	
	@Override
	public List<EixoPermitidoEntity> getEixosPermitidos() {
		return eixosPermitidos;
	}

}
