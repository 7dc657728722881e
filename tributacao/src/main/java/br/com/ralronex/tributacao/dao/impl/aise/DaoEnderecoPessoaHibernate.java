/*
 * Hibernate repository for person addresses, keyed by EnderecoPessoaPK, which combines a person
 * with a sequence number. Reads build criteria over EnderecoPessoaEntity and use the inherited
 * findByCriteria or findByCriteriaUnique. saveOrUpdateHibernate fills a missing sequence from
 * retornarSequenciaEnderecoPessoa and a missing type, then uses the inherited saveOrUpdate.
 * saveOrUpdateUnico skips this and passes the entity to the injected SrvEnderecoPessoaUnico.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoaUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEnderecoPessoa")
public class DaoEnderecoPessoaHibernate extends DaoHibernate<EnderecoPessoaEntity, EnderecoPessoaPK> implements RepositoryEnderecoPessoa {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected by Spring and used only by saveOrUpdateUnico.
	 */
	@Resource
	private SrvEnderecoPessoaUnico srvEnderecoPessoaUnico;
	
	public DaoEnderecoPessoaHibernate() {
		super(EnderecoPessoaEntity.class);
	}
	
	/**
	 * Gives the next sequence for a person's address as the current maximum plus one. A null
	 * person or a person with no addresses starts at 1. Gaps are not reused: sequences 1, 2 and 4
	 * give 5.
	 */
	@SuppressWarnings("JpaQlInspection")
	@Override
	public Long retornarSequenciaEnderecoPessoa(Long codPessoa){
		Long sequLong;
		if (codPessoa==null){
			sequLong = new Long(1);
		}else {
			// max always returns one row, holding null when the person has no addresses, so index
			// 0 exists and the null branch covers the empty case.
			String hql = "Select max(ep.id.sequencia) FROM EnderecoPessoa ep WHERE ep.id.pessoa = "+codPessoa;
			List<Long> lista = (List<Long>)findAnyByHql(hql);
			sequLong = lista.get(0);
			if (sequLong==null){
				sequLong = new Long(1);
			}else{
				Long l = sequLong;
				sequLong = sequLong + 1;
			}
		}
		return sequLong;
	}
	
	@Override
	public List<EnderecoPessoaEntity> getListaEnderecoPorPessoa(PessoaEntity pessoa) {
		DetachedCriteria criteria = DetachedCriteria.forClass(EnderecoPessoaEntity.class);
		// A null person returns null rather than an empty list, so callers must check for it.
		if (pessoa != null) {
			criteria.add(Restrictions.eq("id.pessoa.id", pessoa.getPessoa()));
			return findByCriteria(criteria);
		}
		return null;
	}
	
	@Override
	public EnderecoPessoaEntity findByIdPessoaIdSequencia(Long idPessoa, Long idSequencia) {
		
		// Matches both parts of the composite key, so at most one row is expected for the unique
		// lookup.
		DetachedCriteria criteria = DetachedCriteria.forClass(EnderecoPessoaEntity.class)
				.add(Restrictions.eq("id.sequencia", idSequencia))
				.add(Restrictions.eq("id.pessoa.id", idPessoa));
		return findByCriteriaUnique(criteria);
	}

	@Override
	public EnderecoPessoaEntity saveOrUpdateHibernate(EnderecoPessoaEntity enderecoPessoa) {
		// A missing sequencia is filled in before saving, which requires the id's pessoa to be
		// set.
		if(enderecoPessoa.getId().getSequencia() == null) {
			enderecoPessoa.getId().setSequencia(retornarSequenciaEnderecoPessoa(
					enderecoPessoa.getId().getPessoa().getId()));
		}
		// An empty tipoEndereco defaults to "3" before saving.
		if(EloStringUtils.isEmpty(enderecoPessoa.getTipoEndereco())) {
			enderecoPessoa.setTipoEndereco("3");
		}
		return super.saveOrUpdate(enderecoPessoa);
	}
	
	/**
	 * The entity goes to the service unchanged, so the sequence and type defaults of
	 * saveOrUpdateHibernate do not apply here.
	 */
	@Override
	public EnderecoPessoaEntity saveOrUpdateUnico(EnderecoPessoaEntity enderecoPessoa) throws UnicoClientException {
		return srvEnderecoPessoaUnico.salvarOuAtualizarUnico(enderecoPessoa);
	}
	
	@Override
	public EnderecoPessoaEntity loadByIdUnico(Long idUnico) {
		// Lookup by idUnico, which the unique lookup expects to match no more than one row.
		DetachedCriteria criteria = DetachedCriteria.forClass(EnderecoPessoaEntity.class);
		criteria.add(Restrictions.eq("idUnico", idUnico));
		return findByCriteriaUnique(criteria);
	}
}
