/*
 * Persistence contract for ConsultaGeoRestLogEntity with save, saveOrUpdate, load, a Long sequence
 * getter and an explicit flush.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ConsultaGeoRestLogEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryConsultaGeoRestLog extends RepositoryDef {

    ConsultaGeoRestLogEntity saveOrUpdate(ConsultaGeoRestLogEntity consultaGeoRestLog);

    /**
     * Both save and saveOrUpdate return the entity.
     */
    ConsultaGeoRestLogEntity save(ConsultaGeoRestLogEntity consultaGeoRestLog);

    Long getSequence();

    void flush();

    ConsultaGeoRestLogEntity load(Long id);
}
