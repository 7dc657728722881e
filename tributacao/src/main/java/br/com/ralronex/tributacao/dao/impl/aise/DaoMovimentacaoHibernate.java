/*
 * Spring repository for movements with a composite key. Its only custom method draws the next id
 * from a per-entity, per-exercise database sequence.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryMovimentacao;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import org.springframework.stereotype.Repository;

@Repository("repositoryMovimentacao")
public class DaoMovimentacaoHibernate extends DaoHibernate<MovimentacaoEntity, MovimentacaoPK> implements RepositoryMovimentacao {
	
	private static final long serialVersionUID = 1L;

	public DaoMovimentacaoHibernate() {
		super(MovimentacaoEntity.class);
	}
	
	@Override
	public Long geraIdMovimentacao(Long exercicio, Long entidade) {
		// The sequence name joins MOVIMENTACAO, the entity and the exercise with underscores, so
		// entidade 7 and exercicio 5 draw from MOVIMENTACAO_7_5, and each pair counts on its own.
		return EloSqlUtils.nextSequence(Modulo.TRIBUTOS, EloStringUtils.build("MOVIMENTACAO", "_", entidade, "_", exercicio));
	}
}
