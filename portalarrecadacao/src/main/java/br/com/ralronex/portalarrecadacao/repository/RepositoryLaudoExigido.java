/*
 * Declares, over RepositoryDef, the operations for LaudoExigidoEntity: lookup from a list of
 * solicitation activities, listing per configured activity, save, remove, a sequence value and a
 * registration check.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface RepositoryLaudoExigido extends RepositoryDef {

    /**
     * Declares the checked AtividadeNaoConfiguradaException, so callers passing solicitation
     * activities must catch or rethrow it.
     */
    List<LaudoExigidoEntity> getLaudoPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> atividadesConfiguradas) throws AtividadeNaoConfiguradaException;

    List<LaudoExigidoEntity> carregarLaudosExigidosPorConfiguracaoAtividade(ConfiguracaoAtividadeEntity atividadeConfigurada);

    LaudoExigidoEntity saveOrUpdate(LaudoExigidoEntity laudoExigidoEntity);

    void remove(LaudoExigidoEntity laudoExigidoEntity);

    Long getSequence();

    /**
     * Negatively phrased, so true is the not-registered case.
     */
    boolean laudoExigidoNaoCadastrado(LaudoExigidoEntity laudoExigidoEntity);
}
