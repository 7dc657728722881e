/*
 * Declares storage and lookup for ObservacaoTipoLaudoEntity records, found either by tipo laudo or
 * by an example entity used as a filter.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

public interface RepositoryObservacaoTipoLaudo extends RepositoryDef {

    /**
     * Takes a tipo laudo plus an exibirNoAlvara flag, while getObservacoes below takes an
     * ObservacaoTipoLaudoEntity as its filter.
     */
    List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo(TipoLaudoEntity tipoLaudo, String exibirNoAlvara);

    Long getSequence();

    List<ObservacaoTipoLaudoEntity> findAll();

    /**
     * Keep the returned entity, since the signature does not promise it is the object passed in.
     */
    ObservacaoTipoLaudoEntity saveOrUpdate(ObservacaoTipoLaudoEntity laudoEntity);

    void remove(ObservacaoTipoLaudoEntity laudoEntity);

    List<ObservacaoTipoLaudoEntity> getObservacoes(ObservacaoTipoLaudoEntity observacaoFiltro);

    ObservacaoTipoLaudoEntity load(Long id);
}
