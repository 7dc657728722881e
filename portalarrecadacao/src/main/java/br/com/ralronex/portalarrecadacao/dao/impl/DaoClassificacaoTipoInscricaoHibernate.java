/*
 * A Spring repository for ClassificacaoTipoInscricao entities that adds only getSequence, which
 * draws from the "classificacaotipoinscricao" sequence of module ALVARAONLINE through the
 * inherited getSequence(Modulo, String).
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoClassificacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryClassificacaoTipoInscricao;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryClassificacaoTipoInscricao")
public class DaoClassificacaoTipoInscricaoHibernate extends DaoSequenciaHibernate<ClassificacaoTipoInscricaoEntity, Long> implements DaoClassificacaoTipoInscricao, RepositoryClassificacaoTipoInscricao {

	private static final long serialVersionUID = 1L;

	public DaoClassificacaoTipoInscricaoHibernate() {
		super(ClassificacaoTipoInscricaoEntity.class);
	}

	@Override
	public Long getSequence() {
		// The super prefix calls the base class overload directly. This class declares only the
		// no-argument version, so the two-argument call resolves to the base either way.
		return super.getSequence(Modulo.ALVARAONLINE, "classificacaotipoinscricao");
	}

}
