/*
 * Repository for condominium entities keyed by CondominioPK. Every operation comes from the
 * inherited DaoSequenciaHibernate, bound here to CondominioEntity.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CondominioEntity;
import br.com.ralronex.tributacao.domain.aise.CondominioPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCondominio;

import org.springframework.stereotype.Repository;

@Repository("repositoryCondominio")
public class DaoCondominioHibernate extends DaoSequenciaHibernate<CondominioEntity, CondominioPK>
        implements RepositoryCondominio {

    private static final long serialVersionUID = 1L;

    public DaoCondominioHibernate() {
        super(CondominioEntity.class);
    }
}
