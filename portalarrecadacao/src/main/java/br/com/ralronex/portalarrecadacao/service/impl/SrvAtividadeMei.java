/*
 * Checks through the repository whether a CNAE activity code is allowed for a MEI service
 * provider.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import javax.annotation.Resource;

@EloService
public class SrvAtividadeMei extends EloLogger {

    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;

    /**
     * Passes the code straight to the repository, with no validation or normalization here.
     */
    public boolean isCnaePermitidoParaMeiPrestador(String codigoCnae) {
        return repositoryAtividadeMei.isCnaePermitidoParaMeiPrestador(codigoCnae);
    }
}
