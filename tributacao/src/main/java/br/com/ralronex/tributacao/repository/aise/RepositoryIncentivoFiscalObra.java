package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalObraEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;

public interface RepositoryIncentivoFiscalObra extends RepositoryDef {

    /**
     * dataInicio and dataFim are Strings here, not Date as in RepositoryIncentivoFiscal.
     */
    IncentivoFiscalObraEntity pesquisarIncentivoFiscalObra(
            CadastroGeralVoPK cadGeralPk, String dataInicio, String dataFim);
}
