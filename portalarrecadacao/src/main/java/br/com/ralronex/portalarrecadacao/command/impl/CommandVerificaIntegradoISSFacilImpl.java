/*
 * Command that loads the external-login integration flag from the general parameter repository
 * during execute and returns it through getIntegradoLoginExterno.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaIntegradoISSFacil;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaIntegradoISSFacil")
@Scope("prototype")
public class CommandVerificaIntegradoISSFacilImpl implements CommandVerificaIntegradoISSFacil {

    private boolean integrado;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Override
    public void execute() throws BaseException {
        integrado = repositoryParametroGeral.verificaIntegradoLoginExterno();
    }

    @Override
    public Boolean getIntegradoLoginExterno() {
        // The primitive field is boxed on return, so the result is never null and is false if
        // execute has not run.
        return integrado;
    }

}
