/*
 * Reads and writes links between a company and its professionals. A lookup goes by the
 * pessoaEmpresa part of the composite key, while removal and saving are passed straight to the
 * Hibernate base class.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.EmpresaProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEmpresaProfissional;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEmpresaProfissional")
public class DaoEmpresaProfissionalHibernate extends DaoSequenciaHibernate<EmpresaProfissionalEntity, Long> implements RepositoryEmpresaProfissional {

	private static final long serialVersionUID = 1L;

	public DaoEmpresaProfissionalHibernate() {
		super(EmpresaProfissionalEntity.class);
	}

	@Override
	public List<EmpresaProfissionalEntity> findByPessoaEmpresa(PessoaEntity pessoaEmpresa) {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(EmpresaProfissionalEntity.class);
		// The path id.pessoaEmpresa reaches into the embedded key, so the filter is on the company
		// person stored there. Every link of that company is returned, and the list may be empty.
		criteria.add(Restrictions.eq("id.pessoaEmpresa", pessoaEmpresa));
		return findByCriteria(criteria);
	}

	/**
	 * This override and saveOrUpdate below only delegate to super and add no behavior of their
	 * own.
	 */
	@Override
	public void remove(EmpresaProfissionalEntity empresaProfissional) {
		super.remove(empresaProfissional);
	}

	@Override
	public EmpresaProfissionalEntity saveOrUpdate(EmpresaProfissionalEntity empresaProfissional) {
		return super.saveOrUpdate(empresaProfissional);
	}

}
