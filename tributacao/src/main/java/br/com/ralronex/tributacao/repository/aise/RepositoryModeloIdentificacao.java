/*
 * Declares lookups of identification model entries. The nine parameterless getters take no key, so
 * which entry each returns is chosen inside the implementation, while load fetches any entry by
 * code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

public interface RepositoryModeloIdentificacao extends RepositoryDef {
    public ModeloIdentificacaoEntity getDataAtualizacao();

    public ModeloIdentificacaoEntity getDataAlvara();

    public ModeloIdentificacaoEntity getNumeroSocios();

    public ModeloIdentificacaoEntity getTaxaLocalizacao();
    
    public ModeloIdentificacaoEntity getDataHabitese();

    public ModeloIdentificacaoEntity getAtividadeEspecial();

    public ModeloIdentificacaoEntity getNumeroQuartosHotel();

    public ModeloIdentificacaoEntity getNumeroApartamentosHotel();

    public ModeloIdentificacaoEntity getNumeroSuitesHotel();
    
    /**
     * Takes the identification code as a String, unlike the Long codes used by most loads in this
     * package.
     */
    public ModeloIdentificacaoEntity load(String codModeloIdentificacao);
}
