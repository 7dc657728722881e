/*
 * Contract returning a single ConfiguracaoHorarioEspecialAtividadeEntity for a given
 * AtividadeEntity, not a list. The lookup is keyed only by the activity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.AtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;

public interface RepositoryConfiguracaoHorarioEspecialAtividade extends RepositoryDef {

    ConfiguracaoHorarioEspecialAtividadeEntity getConfiguracaoHorarioEspecialAtividade(AtividadeEntity atividade);

}
