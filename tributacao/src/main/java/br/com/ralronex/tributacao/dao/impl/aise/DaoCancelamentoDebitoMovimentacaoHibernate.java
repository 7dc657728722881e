/*
 * Exposes cancellation movement entities through the sequence-backed base DAO and adds no
 * behaviour beyond binding the entity class.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoMovimentacaoEntity;
import br.com.ralronex.tributacao.domain.aise.CancelamentoDebitoMovimentacaoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCancelamentoDebitoMovimentacao;

import org.springframework.stereotype.Repository;

@Repository
public class DaoCancelamentoDebitoMovimentacaoHibernate extends DaoSequenciaHibernate<CancelamentoDebitoMovimentacaoEntity, CancelamentoDebitoMovimentacaoPK>
		implements RepositoryCancelamentoDebitoMovimentacao {

	public DaoCancelamentoDebitoMovimentacaoHibernate() {
		super(CancelamentoDebitoMovimentacaoEntity.class);
	}

}
