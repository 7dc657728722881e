/*
 * Declares a query for the report grouping entries of a module and report.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.unico.domain.RelRelatorioAgruparEntity;

import java.util.List;

public interface RepositoryRelRelatorioAgrupar extends RepositoryDef {
    /**
     * Takes the module as a String and the report as a Long.
     */
    public List<RelRelatorioAgruparEntity> findByModuloAndRelatorio(String modulo, Long relatorio);
}
