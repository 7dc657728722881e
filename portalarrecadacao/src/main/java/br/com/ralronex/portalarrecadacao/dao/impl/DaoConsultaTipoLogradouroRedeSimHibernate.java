/*
 * Maps an AISE street-type code to its RedeSim code with a native SQL lookup on
 * TIPOLOGRADOUROREDESIM.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaTipoLogradouroRedeSim;
import br.com.ralronex.spring.SpringContext;

import org.hibernate.SQLQuery;
import org.hibernate.type.LongType;
import org.springframework.stereotype.Repository;

@Repository("repositoryConsultaTipoLogradouroRedeSim")
public class DaoConsultaTipoLogradouroRedeSimHibernate implements RepositoryConsultaTipoLogradouroRedeSim {

	@Override
	public Long getTipoLogradouro(Long tipoLogradouroAise) {
		// The DAO support bean is looked up from the Spring context on each call, not injected.
		final EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);
		
		String sql = String.format(
				"SELECT TLRS.TIPOLOGRADOUROREDESIM as tipoLogradouro\n" + 
				"FROM TIPOLOGRADOUROREDESIM TLRS\n" + 
				"WHERE TLRS.TIPOLOGRADOUROAISE = %d",
				tipoLogradouroAise);

		final SQLQuery sqlQueryCount = eloDao.createSQLQuery(sql);
		// addScalar returns the column as a Long whatever its database numeric type; uniqueResult
		// gives null when no row matches.
		sqlQueryCount.addScalar("tipoLogradouro", new LongType());
		
		return (Long) sqlQueryCount.uniqueResult();
	}

}
