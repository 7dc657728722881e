/*
 * Declares a Long sequence, a load, a flush and a save for SolicitacaoContratoSocialEntity. The
 * Long parameter of load is named solicitacao rather than id.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositorySolicitacaoContratoSocial extends RepositoryDef {

    Long getSequence();

    SolicitacaoContratoSocialEntity load(Long solicitacao);

    void flush();

    SolicitacaoContratoSocialEntity saveOrUpdate(SolicitacaoContratoSocialEntity solicitacaoContrato);

}
