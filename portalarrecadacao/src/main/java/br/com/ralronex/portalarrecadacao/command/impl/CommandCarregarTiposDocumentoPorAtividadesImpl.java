/*
 * The caller sets the activities, runs execute, and then reads getTiposDocumento. execute passes
 * the list straight to RepositoryConfiguracaoAtividadeDocumento, and the result holds
 * ConfiguracaoAtividadeDocumentoEntity rows rather than plain document types. The prototype scope
 * keeps each caller's input and result apart.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTiposDocumentoPorAtividades;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDocumento;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Carrega a lista de tipo de documentos que estão configurados para a lista de atividades
 * informada
 */
@Scope("prototype")
@EloCommand(value="commandCarregarTiposDocumentoPorAtividades")
public class CommandCarregarTiposDocumentoPorAtividadesImpl implements CommandCarregarTiposDocumentoPorAtividades {

	@Resource
	private RepositoryConfiguracaoAtividadeDocumento repositoryConfiguracaoAtividadeDocumento;

	/**
	 * The caller's list is kept by reference and passed as is to the repository. It is not checked
	 * for null or emptiness here.
	 */
	private List<SolicitacaoAlvaraAtividadeEntity> atividades;

	private List<ConfiguracaoAtividadeDocumentoEntity> tiposDocumento;

	@Override
	public void execute() throws BaseException {
		// Each run replaces the previous result. The getter returns null until execute has run.
		this.tiposDocumento = this.repositoryConfiguracaoAtividadeDocumento.carregarListaTiposDocumentoPorAtividade(this.atividades);
	}

	@Override
	public void setAtividades(List<SolicitacaoAlvaraAtividadeEntity> atividades) {
		this.atividades = atividades;
	}

	@Override
	public List<ConfiguracaoAtividadeDocumentoEntity> getTiposDocumento() {
		return this.tiposDocumento;
	}

}
