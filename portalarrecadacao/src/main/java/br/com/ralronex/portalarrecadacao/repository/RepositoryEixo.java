/*
 * Declares, over RepositoryDef, the operations for EixoPermitidoEntity records tied to a
 * configured activity. It also lists every EixoEntity and covers a registration check, save,
 * remove and a sequence value.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;

import java.util.List;

public interface RepositoryEixo extends RepositoryDef {

    List<EixoPermitidoEntity> carregarEixosPermitidos(ConfiguracaoAtividadeEntity atividadeConfigurada);

    List<EixoEntity> carregarTodosEixos();

    EixoPermitidoEntity saveOrUpdate(EixoPermitidoEntity eixoPermitidoEntity);

    void remove(EixoPermitidoEntity eixoPermitidoEntity);

    /**
     * The boolean is phrased negatively, so a true result is the not-registered case; mind the
     * negation when combining it with other checks.
     */
    boolean eixoNaoCadastrado(EixoPermitidoEntity eixoPermitidoEntity);

    Long getSequence();
}
