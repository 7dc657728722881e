/*
 * Stores and loads the contact records of a person, keyed by the person plus a sequence number
 * that is assigned per person. New sequence numbers are the current maximum for the person plus
 * one, and saveOrUpdateHibernate fills a missing sequence this way before saving. A parallel path,
 * saveOrUpdateUnico, passes the contact to SrvContatoPessoaUnico instead of Hibernate. The lookups
 * cover the latest contact, a contact by person and sequence, a contact by its idUnico, and all
 * contacts of a person.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.service.SrvContatoPessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryContatoPessoa")
public class DaoContatoPessoaHibernate extends DaoSequenciaHibernate<ContatoPessoaEntity, ContatoPessoaPK>
    implements RepositoryContatoPessoa {

    private static final long serialVersionUID = 1L;
    /**
     * Sequence given to the first contact of a person.
     */
    private static final Long PRIMEIRO_ID = 1L;

    @Resource
    private RepositoryAppWebConf repositoryAppWebConf;

    @Resource
    private SrvContatoPessoaUnico srvContatoPessoaUnico;

    public DaoContatoPessoaHibernate() {
        super(ContatoPessoaEntity.class);

    }

    @Override
    public Long retornaSequenciaContatoPessoa(final PessoaEntity pessoa) {
        // A person with no id cannot have stored contacts yet, so numbering starts at 1 without
        // querying.
        if (pessoa.getId() == null) {
            return PRIMEIRO_ID;
        }

        final DetachedCriteria criteria = DetachedCriteria.forClass(ContatoPessoaEntity.class)
            .add(Restrictions.eq("id.pessoa", pessoa))
            .setProjection(Projections.max("id.sequencia"));
        // The projection returns the highest existing sequence for this person, or null when there
        // are none. For example, contacts at 1, 2 and 3 give 3, and the next one gets 4.
        Long ultimoId = (Long) findByCriteriaUniqueAny(criteria);

        if (ultimoId == null) {
            return PRIMEIRO_ID;
        }
        else {
            return ultimoId + 1L;
        }
    }

    @Override
    public ContatoPessoaEntity carregarUltimoContato(final PessoaEntity pessoa) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(ContatoPessoaEntity.class);
        // Sorting by sequence in descending order puts the most recent contact at index 0.
        criteria.addOrder(Order.desc("id.sequencia"));
        criteria.add(Restrictions.eq("id.pessoa.id", pessoa.getId()));

        List<ContatoPessoaEntity> contatos = findByCriteria(criteria);
        if (!EloListUtils.safeIsEmpty(contatos)) {
            return contatos.get(0);
        }

        return null;
    }

    @Override
    public ContatoPessoaEntity saveOrUpdateUnico(ContatoPessoaEntity contato) throws UnicoClientException {
       // Sends the contact to SrvContatoPessoaUnico instead of saving it through Hibernate.
       return srvContatoPessoaUnico.salvarOuAtualizarUnico(contato);
    }

    @Override
    public ContatoPessoaEntity saveOrUpdateHibernate(ContatoPessoaEntity contato) {
        // A sequence is set only when the contact has none, so an existing contact keeps its key
        // on update.
        if (contato.getId().getSequencia() == null) {
            contato.getId().setSequencia(retornaSequenciaContatoPessoa(contato.getId().getPessoa()));
        }
        return super.saveOrUpdate(contato);
    }

    @Override
    public ContatoPessoaEntity loadByIdUnico(Long id) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ContatoPessoaEntity.class);
        criteria.add(Restrictions.eq("idUnico", id));
        // Looks the contact up by its idUnico field instead of the composite key.
        return (ContatoPessoaEntity) findByCriteriaUniqueAny(criteria);
    }

    @Override
    public ContatoPessoaEntity findByIdPessoaIdSequencia(Long idPessoa, Long sequencia) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ContatoPessoaEntity.class)
            .add(Restrictions.eq("id.sequencia", sequencia))
            .add(Restrictions.eq("id.pessoa.id", idPessoa));
        return findByCriteriaUnique(criteria);
    }

    @Override
    public List<ContatoPessoaEntity> getListaContatoPorPessoa(PessoaEntity pessoa) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ContatoPessoaEntity.class);
        // A null person gives null instead of an empty list.
        if (pessoa != null) {
            criteria.add(Restrictions.eq("id.pessoa.id", pessoa.getId()));
            return findByCriteria(criteria);
        }
        return null;
    }
}
