package br.com.ralronex.tributacao.repository.alvara;

import br.com.ralronex.tributacao.domain.vo.DocumentoAiseVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;

/**
 * Interface que representa o RepositoryDocumentoAise para o módulo de alvara.
 */
public interface RepositoryDocumentoAiseAlvara extends RepositoryDocumentoAise {

	DocumentoAiseVo loadLastDocumentoAlvaraEmitido(Long codPessoa);

}
