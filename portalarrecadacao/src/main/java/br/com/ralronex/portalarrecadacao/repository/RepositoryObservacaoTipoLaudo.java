package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

public interface RepositoryObservacaoTipoLaudo extends RepositoryDef {

    /**
     * Takes a tipo laudo plus a text fragment, while getObservacoes below takes an
     * ObservacaoTipoLaudoEntity as its filter.
     */
    List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo(TipoLaudoEntity tipoLaudoSelecionado, String fragment);

    Long getSequence();

    List<ObservacaoTipoLaudoEntity> findAll();

    ObservacaoTipoLaudoEntity saveOrUpdate(ObservacaoTipoLaudoEntity laudoEntity);

    void remove(ObservacaoTipoLaudoEntity laudoEntity);

    List<ObservacaoTipoLaudoEntity> getObservacoes(ObservacaoTipoLaudoEntity observacaoFiltro);

    ObservacaoTipoLaudoEntity load(Long id);
}
