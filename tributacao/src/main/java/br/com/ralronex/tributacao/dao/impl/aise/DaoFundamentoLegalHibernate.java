/*
 * Hibernate data access for FundamentoLegalEntity keyed by the composite FundamentoLegalPK,
 * inheriting all persistence behaviour from DaoHibernate and offering it through
 * RepositoryFundamentoLegal.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.FundamentoLegalEntity;
import br.com.ralronex.tributacao.domain.aise.FundamentoLegalPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryFundamentoLegal;

public class DaoFundamentoLegalHibernate extends DaoHibernate<FundamentoLegalEntity, FundamentoLegalPK>  implements RepositoryFundamentoLegal{

	private static final long serialVersionUID = -2072248622868480894L;

	public DaoFundamentoLegalHibernate() {
		// The class token tells the generic superclass which mapped entity to load and store.
		super(FundamentoLegalEntity.class);
	}
	
}
