/*
 * Declares one no-argument lookup returning a single DocumentoTipoEntity; no key is passed, so the
 * implementation fixes which row it returns.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.DocumentoTipoEntity;

public interface RepositoryDocumentoTipo extends RepositoryDef {

    public DocumentoTipoEntity getDocumentoTipoAlvaraLocalizacao();
}
