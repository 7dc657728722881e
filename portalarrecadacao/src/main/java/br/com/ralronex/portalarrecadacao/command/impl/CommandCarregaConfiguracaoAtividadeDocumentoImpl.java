/*
 * Finds the document configurations belonging to one activity configuration and keeps them for
 * getConfiguracaoAtividadeDocumentos. The caller passes the activity configuration entity itself
 * through setConfiguracaoAtividade, then runs execute and reads the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaConfiguracaoAtividadeDocumento;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDoc;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaConfiguracaoAtividadeDocumento")
@Scope("prototype")
public class CommandCarregaConfiguracaoAtividadeDocumentoImpl implements CommandCarregaConfiguracaoAtividadeDocumento {

	@Resource
	private RepositoryConfiguracaoAtividadeDoc repositoryConfiguracaoAtividadeDoc;	
	/**
	 * Entity used as the search key; execute hands it to the repository unchanged, so it must be
	 * set first.
	 */
	private ConfiguracaoAtividadeEntity configuracaoAtividade;		
	private List<ConfiguracaoAtividadeDocumentoEntity> configuracaoAtividadeDocumentos;
	
	@Override
	public void execute() throws BaseException {
		// Nothing is loaded beyond what the repository returns, and the getter returns null until
		// this assignment runs.
		configuracaoAtividadeDocumentos = repositoryConfiguracaoAtividadeDoc.findByIdConfiguracaoAtividade(configuracaoAtividade);		
	}

	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;		
	}

	@Override
	public List<ConfiguracaoAtividadeDocumentoEntity> getConfiguracaoAtividadeDocumentos() {
		return configuracaoAtividadeDocumentos;
	}

}
