/*
 * Declares a report query filtered by module code, report code and process name.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.unico.domain.RelatorioEntity;

import java.util.List;

public interface RepositoryRelRelatorio extends RepositoryDef {

    /**
     * Argument order is String module, Long report, String process name.
     */
    public List<RelatorioEntity> findByModuloCodigoAndNome(String codigoModulo, Long codigoRelatorio, String nomeProcesso);
}
