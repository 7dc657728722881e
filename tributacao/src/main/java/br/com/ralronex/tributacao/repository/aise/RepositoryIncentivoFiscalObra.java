/*
 * Declares one lookup that finds a single IncentivoFiscalObraEntity from a CadastroGeralVoPK key
 * together with the obra and art values.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.IncentivoFiscalObraEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;

public interface RepositoryIncentivoFiscalObra extends RepositoryDef {

    /**
     * codigoObra and art are Strings.
     */
    IncentivoFiscalObraEntity pesquisarIncentivoFiscalObra(
            CadastroGeralVoPK cadastroGeralVoPK, String codigoObra, String art);
}
