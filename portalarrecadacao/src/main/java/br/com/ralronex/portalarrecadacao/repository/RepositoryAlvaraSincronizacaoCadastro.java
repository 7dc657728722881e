package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.enumerator.StatusAlvaraSincronizacaoCadastroEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;

public interface RepositoryAlvaraSincronizacaoCadastro extends RepositoryDef {

    /**
     * Matches on a protocolo string plus a status. A list is returned, so callers must handle none
     * or several.
     */
    List<AlvaraSincronizacaoCadastroEntity> findAlvaraSincronizacoes(String protocolo, StatusAlvaraSincronizacaoCadastroEnum status);
    
}
