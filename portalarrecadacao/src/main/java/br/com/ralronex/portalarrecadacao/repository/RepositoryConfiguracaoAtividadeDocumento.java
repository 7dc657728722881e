/*
 * Contract returning ConfiguracaoAtividadeDocumentoEntity records for a whole list of
 * SolicitacaoAlvaraAtividadeEntity in one call, rather than one call per activity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;

import java.util.List;

public interface RepositoryConfiguracaoAtividadeDocumento extends RepositoryDef {

    List<ConfiguracaoAtividadeDocumentoEntity> carregarListaTiposDocumentoPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> listaAtividades);
}
