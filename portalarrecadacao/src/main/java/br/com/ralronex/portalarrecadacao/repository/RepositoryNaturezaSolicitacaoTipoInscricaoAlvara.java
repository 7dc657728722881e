/*
 * Declares, over RepositoryDef, the operations for NaturezaSolicitacaoTipoInscricaoAlvaraEntity:
 * load by id, full and filtered listing, single and list saves that may fail validation, and lists
 * of active inscription types and natures. Both save methods declare the checked
 * ValidacaoException.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface RepositoryNaturezaSolicitacaoTipoInscricaoAlvara extends RepositoryDef {

    NaturezaSolicitacaoTipoInscricaoAlvaraEntity load(Long id);

    List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> findAll();

    List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> carregarNaturezasSolicitacaoTipoInscricaoByFilter(NaturezaSolicitacaoTipoInscricaoFilter filtro);

    /**
     * Declares the checked ValidacaoException, so callers must catch or rethrow it when a save is
     * rejected.
     */
    NaturezaSolicitacaoTipoInscricaoAlvaraEntity saveWithValidation(NaturezaSolicitacaoTipoInscricaoAlvaraEntity entity) throws ValidacaoException;

    /**
     * Also declares ValidacaoException for a list; the signature does not show whether an earlier
     * element stays saved when a later one is rejected.
     */
    List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> saveList(List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezaSolicitacaoTipoInscricaoAlvaraEntityList) throws ValidacaoException;

    /**
     * Returns TipoInscricaoAlvaraEntity, not the link entity, supplying the active inscription
     * types that link rows can refer to.
     */
    List<TipoInscricaoAlvaraEntity> carregarTiposInscricaoAlvaraAtivos();

    List<NaturezaSolicitacaoAlvaraEntity> carregarNaturezasSolicitacaoAtivos();
}
