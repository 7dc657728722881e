/*
 * Declares a save for RestricaoConsultaPreviaEntity and a getSequence returning a Long, the same
 * save-plus-sequence pair that recurs across these repositories.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryRestricaoConsultaPrevia extends RepositoryDef {
    RestricaoConsultaPreviaEntity saveOrUpdate(RestricaoConsultaPreviaEntity restricaoCP);

    Long getSequence();
}
