/*
 * Persistence contract for ConfiguracaoAtividadeDocumentoEntity. It has two save paths, remove,
 * findAll, and lookups by configuration with or without a TipoConfiguracaoAtividadeDocEnum. It
 * also has a yes/no check for a SolicitacaoAlvaraAtividadeEntity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import java.util.List;

public interface RepositoryConfiguracaoAtividadeDoc extends RepositoryDef {

    /**
     * Unlike save, this declares the checked ValidacaoException, so callers taking this path must
     * catch it or rethrow it.
     */
    ConfiguracaoAtividadeDocumentoEntity saveWithValidation(ConfiguracaoAtividadeDocumentoEntity entity) throws ValidacaoException;

    void remove(ConfiguracaoAtividadeDocumentoEntity entity);

    List<ConfiguracaoAtividadeDocumentoEntity> findAll();

    /**
     * Narrower form of findByIdConfiguracaoAtividade that also filters by tipo.
     */
    List<ConfiguracaoAtividadeDocumentoEntity> findByIdConfiguracaoAtividadeAndTipo(ConfiguracaoAtividadeEntity configuracaoAtividade, TipoConfiguracaoAtividadeDocEnum tipo);

    List<ConfiguracaoAtividadeDocumentoEntity> findByIdConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade);

    /**
     * Declares AtividadeNaoConfiguradaException in its throws clause, which keeps that case apart
     * from a plain false result.
     */
    boolean possuiDocumentoParaAtividade(SolicitacaoAlvaraAtividadeEntity atividade, TipoConfiguracaoAtividadeDocEnum tipo) throws AtividadeNaoConfiguradaException;

    ConfiguracaoAtividadeDocumentoEntity save(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDoc);
}
