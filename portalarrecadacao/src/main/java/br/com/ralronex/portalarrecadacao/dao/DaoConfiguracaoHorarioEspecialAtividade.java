/*
 * Data-access type for special-hours activity configuration entities keyed by Long, adding nothing
 * beyond Dao.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoHorarioEspecialAtividadeEntity;

public interface DaoConfiguracaoHorarioEspecialAtividade extends Dao<ConfiguracaoHorarioEspecialAtividadeEntity, Long> {

}
