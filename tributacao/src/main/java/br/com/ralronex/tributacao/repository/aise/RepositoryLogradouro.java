/*
 * Declares reads and writes of LogradouroEntity scoped by city: lists by city and description,
 * loads by code pairs or an idUnico, a per-city sequence, a LogradouroVo projection, and two
 * similarity searches that return Optional.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.vo.LogradouroTipoLogradouroVo;
import br.com.ralronex.tributacao.domain.vo.LogradouroVo;

import java.util.List;
import java.util.Optional;

public interface RepositoryLogradouro extends RepositoryDef {

    List<LogradouroEntity> carregaLogradouroPorCidade(Long idCidade, String descricao);

    /**
     * The argument order is the opposite of findByIdLogradouroIdCidade: here the city comes first,
     * there the logradouro comes first, so swapping the two Long values compiles silently.
     */
    LogradouroEntity buscaLogradouroPorCodigo(Long codCidade, Long codLogradouro);

    List<LogradouroEntity> buscaLogradouroPorCodImobiliario(Long codImob);

    /**
     * Takes the city id as a String, while the other city-scoped methods take a Long.
     */
    Long getSequencePorCidade(String idCidade);

    LogradouroEntity saveOrUpdate(LogradouroEntity logradouroEntity);

    List<LogradouroVo> findLogradouroVoPorCidade(Long idCidade);

    LogradouroEntity findByIdLogradouroIdCidade(Long idLogradouro, Long idCidade);

    LogradouroEntity findByIdUnico(Long idUnico);

    LogradouroEntity findByDescricaoTipoLogradouroIdCidade(String descricao, Long idTipoLogradouro, Long idCidade);

    /**
     * The Oracle and PostgreSQL forms are separate methods with the same signature; each returns
     * an Optional, so a missing match comes back as an empty value rather than null.
     */
    Optional<LogradouroTipoLogradouroVo> findLogradouroBySimilarityOracle(String descricao);

    Optional<LogradouroTipoLogradouroVo> findLogradouroBySimilarityPostgresql(String descricao);

}
