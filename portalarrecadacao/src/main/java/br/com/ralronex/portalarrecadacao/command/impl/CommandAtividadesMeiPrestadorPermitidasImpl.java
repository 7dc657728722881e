/*
 * Checks whether a list of CNAE codes is allowed for a MEI service provider: setCodigosCnaes
 * supplies the codes, execute asks RepositoryAtividadeMei.isCnaesPermitidoParaMeiPrestador, and
 * isAtividadesPermitidas returns the answer.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtividadesMeiPrestadorPermitidas;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAtividadesMeiPrestadorPermitidas")
@Scope("prototype")
public class CommandAtividadesMeiPrestadorPermitidasImpl implements CommandAtividadesMeiPrestadorPermitidas {
    
    private List<String> codigosCnaes;
    
    /**
     * Starts false, so reading it before execute reports the activities as not allowed.
     */
    private boolean atividadesPermitidas = false;
    
    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;

    @Override
    public void execute() throws BaseException {
        // The list is passed as given; how null, empty or duplicate codes are handled is left to
        // the repository.
        atividadesPermitidas = repositoryAtividadeMei.isCnaesPermitidoParaMeiPrestador(codigosCnaes);
    }

    @Override
    public void setCodigosCnaes(List<String> codigosCnaes) {
        this.codigosCnaes = codigosCnaes;
    }

    @Override
    public boolean isAtividadesPermitidas() {
        return atividadesPermitidas;
    }

}
