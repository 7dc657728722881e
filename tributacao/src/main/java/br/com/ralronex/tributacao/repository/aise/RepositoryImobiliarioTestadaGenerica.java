/*
 * Declares one lookup returning a single CadastroImobiliarioTestadaGenericaEntity, keyed by the
 * composite CadastroGeralAisePK rather than a Long codigo.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;

public interface RepositoryImobiliarioTestadaGenerica extends RepositoryDef {

    CadastroImobiliarioTestadaGenericaEntity buscarTestadaPrincipal(CadastroGeralAisePK cadastroGeralPK);
}
