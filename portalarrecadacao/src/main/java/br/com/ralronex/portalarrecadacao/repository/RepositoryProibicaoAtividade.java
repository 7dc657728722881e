/*
 * Declares, on top of RepositoryDef, the contract for ProibicaoAtividadeEntity records: reading
 * ProibicaoEntity values, reading those tied to a ConfiguracaoAtividadeEntity, saving, removing,
 * and a boolean check on a single record.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface RepositoryProibicaoAtividade extends RepositoryDef {

    List<ProibicaoEntity> carregarProibicoesAtivas();

    List<ProibicaoAtividadeEntity> carregarProibicoesAtividade(ConfiguracaoAtividadeEntity atividade);

    ProibicaoAtividadeEntity saveOrUpdate(ProibicaoAtividadeEntity proibicaoAtividadeEntity);

    void remove(ProibicaoAtividadeEntity proibicaoAtividade);

    /**
     * Returns a primitive boolean, so the check on the ProibicaoAtividadeEntity passed in always
     * yields true or false and never null.
     */
    boolean proibicaoNaoCadastrada(ProibicaoAtividadeEntity proibicaoAtividade);
}
