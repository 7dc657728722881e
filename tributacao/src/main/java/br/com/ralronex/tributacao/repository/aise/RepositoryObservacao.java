/*
 * Declares persistence for observations attached to a cadastro: save-or-update, a sequence per
 * cadastro and a list query.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoEntity;

import java.util.List;

public interface RepositoryObservacao extends RepositoryDef {

    public ObservacaoEntity saveOrUpdate(ObservacaoEntity observacao);

    /**
     * The sequence is requested per CadastroGeralAiseEntity, so numbering is kept separately for
     * each cadastro.
     */
    public Long getSequencia(final CadastroGeralAiseEntity cadastro);

    public List<ObservacaoEntity> carregaObservacaoGeralMobiliario(CadastroGeralAiseEntity cadastroGeral);
}
