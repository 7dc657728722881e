package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.GuiaGrupoVencParcelaEntity;
import br.com.ralronex.util.date.Competencia;

public interface RepositoryGuiaGrupoVencParcela extends RepositoryDef {

    /**
     * Declares BaseException, so callers must handle it when looking up by entidade and
     * Competencia.
     */
    GuiaGrupoVencParcelaEntity busca(Long entidade, Competencia competencia) throws BaseException;
}
