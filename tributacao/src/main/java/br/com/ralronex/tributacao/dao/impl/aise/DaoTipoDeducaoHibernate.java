/*
 * Data access for TipoDeducaoEntity on the sequence-aware DAO base. Its two methods only redeclare
 * the inherited load and findAllUnlimited so that they satisfy RepositoryTipoDeducao.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoDeducaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDeducao;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Classe DaoTipoDeducaoHibernate. Classe concreta que implementa a interface RepositoryTipoDeducao, 
 * responsavel pelas operacoes de CRUD.
 *
 */
@Repository
public class DaoTipoDeducaoHibernate extends DaoSequenciaHibernate<TipoDeducaoEntity, Long> implements RepositoryTipoDeducao {

	public DaoTipoDeducaoHibernate() {
		super(TipoDeducaoEntity.class);
	}
	
	/**
	 * Pure pass-through to the superclass: no filtering or conversion is added.
	 */
	@Override
	public TipoDeducaoEntity load(Long primaryKey) {
		return super.load(primaryKey);
	}
	
	@Override
	public List<TipoDeducaoEntity> findAllUnlimited() {
		return super.findAllUnlimited();
	}
}
