/*
 * Command that reads from the general parameter repository whether integration with the geo
 * service is enabled and exposes the answer as a Boolean. Execute must run before getIntegradoGeo
 * gives a value.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaIntegradoGeo;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaIntegradoGeo")
@Scope("prototype")
public class CommandVerificaIntegradoGeoImpl implements CommandVerificaIntegradoGeo {

    /**
     * Wrapper type, so it stays null until execute sets it, and callers that unbox it early get a
     * NullPointerException.
     */
    private Boolean integradoGeo;
    
    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Override
    public void execute() throws BaseException {
        integradoGeo = repositoryParametroGeral.verificaIntegradoGeo();
    }

    @Override
    public Boolean getIntegradoGeo() {
        return integradoGeo;
    }

    public void setIntegradoGeo(Boolean integradoGeo) {
        this.integradoGeo = integradoGeo;
    }

    public void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral) {
        this.repositoryParametroGeral = repositoryParametroGeral;
    }
    
}
