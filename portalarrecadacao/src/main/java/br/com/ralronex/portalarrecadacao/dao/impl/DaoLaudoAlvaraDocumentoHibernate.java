/*
 * Spring repository for LaudoAlvaraDocumentoEntity. Besides the inherited DaoSequenciaHibernate
 * operations, it adds only its id source: the ALVARAONLINE sequence named LAUDOALVARADOCUMENTO.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvaraDocumento;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryLaudoAlvaraDocumento")
public class DaoLaudoAlvaraDocumentoHibernate extends DaoSequenciaHibernate<LaudoAlvaraDocumentoEntity, Long>
        implements RepositoryLaudoAlvaraDocumento {

    private static final long serialVersionUID = 1L;

    public DaoLaudoAlvaraDocumentoHibernate() {
        super(LaudoAlvaraDocumentoEntity.class);
    }

    @Override
    public Long getSequence() {
        return super.getSequence(Modulo.ALVARAONLINE, "LAUDOALVARADOCUMENTO");
    }

}
