/*
 * Tells whether a date is a holiday by loading the holiday row whose key combines that date with
 * its year.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.FeriadoEntity;
import br.com.ralronex.tributacao.domain.aise.FeriadoPK;
import br.com.ralronex.util.repository.RepositoryFeriado;

import java.util.Calendar;
import java.util.Date;

import org.springframework.stereotype.Repository;

/**
 * Valida se a data é um feriado.
 *
 */
@Repository("repositoryFeriado")
public class DaoFeriadoHibernate extends DaoHibernate<FeriadoEntity, FeriadoPK> implements RepositoryFeriado {

	public DaoFeriadoHibernate() {
		super(FeriadoEntity.class);
	}

	public boolean isFeriado(Date data) {

		/* DATA DO EXERCICIO */
		Calendar calendar = Calendar.getInstance();
		// The calendar only supplies the year, because calendar.getTime() below returns the same
		// instant that was passed in.
		calendar.setTime(data);

		FeriadoPK feriadoPK = new FeriadoPK();
		feriadoPK.setData(calendar.getTime());
		// The int year is turned into a Long through its decimal string form.
		feriadoPK.setExercicio(Long.parseLong(String.valueOf(calendar.get(Calendar.YEAR))));

		FeriadoEntity feriado = load(feriadoPK);

		// The date counts as a holiday exactly when load returns a row for that key.
		return feriado != null;
	}
}
