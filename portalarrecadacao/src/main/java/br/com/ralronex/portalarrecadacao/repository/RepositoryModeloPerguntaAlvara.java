/*
 * Adds to RepositoryDef a single lookup that maps a ParametroPerguntaAlvaraEnum value to a
 * question code, returned as a boxed Long that the signature allows to be null.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.enumerator.ParametroPerguntaAlvaraEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryModeloPerguntaAlvara extends RepositoryDef {

    Long getCodigoPergunta(ParametroPerguntaAlvaraEnum parametro);

}
