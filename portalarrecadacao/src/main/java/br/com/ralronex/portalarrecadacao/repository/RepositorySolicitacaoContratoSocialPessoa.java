/*
 * Declares a Long sequence and one list read of SolicitacaoContratoSocialPessoaEntity keyed by a
 * whole SolicitacaoAlvaraEntity, with no save declared here.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositorySolicitacaoContratoSocialPessoa extends RepositoryDef {

    Long getSequence();

    List<SolicitacaoContratoSocialPessoaEntity> carregaListaParticipantesContratoSocialDaSolicitacao(SolicitacaoAlvaraEntity solicitacao);
}
