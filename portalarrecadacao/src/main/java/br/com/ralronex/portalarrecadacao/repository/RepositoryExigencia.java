/*
 * Declares, over RepositoryDef, the operations that tie exigencias to a
 * ConfiguracaoAtividadeEntity. These are listing types and records, save, remove, a registration
 * check and a sequence value.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

public interface RepositoryExigencia extends RepositoryDef {

    /**
     * Returns TipoExigenciaEntity, whereas the next query returns ExigenciaEntity for the same
     * configured-activity argument; the two are different element types.
     */
    List<TipoExigenciaEntity> buscarTiposExigencia(ConfiguracaoAtividadeEntity atividadeConfigurada);

    List<ExigenciaEntity> consultarExigenciasPorConfiguracaoAtividade(ConfiguracaoAtividadeEntity atividadeConfigurada);

    ExigenciaEntity saveOrUpdate(ExigenciaEntity exigenciaEntity);

    /**
     * Negatively phrased like the other registration checks, so true means the record is not
     * registered.
     */
    boolean exigenciaNaoCadastrada(ExigenciaEntity exigenciaEntity);

    Long getSequence();

    void remove(ExigenciaEntity exigenciaEntity);
}
