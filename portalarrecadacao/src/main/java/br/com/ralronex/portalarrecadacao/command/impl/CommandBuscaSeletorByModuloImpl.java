/*
 * Fetches the SeletorEntity list for a module: setModulo stores the module, execute hands it to
 * RepositorySeletor.getSeletorByModulo, and getSeletores returns the result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSeletorByModulo;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.repository.aise.RepositorySeletor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaSeletorByModuloImpl")
public class CommandBuscaSeletorByModuloImpl implements CommandBuscaSeletorByModulo {

    private String modulo;
    /**
     * Starts as an empty list so getSeletores returns an empty list, not null, when called before
     * execute; execute replaces it with the repository's list rather than adding to it.
     */
    private List<SeletorEntity> listaSeletores = new ArrayList<SeletorEntity>();

    @Resource
    private RepositorySeletor repositorySeletor;

    @Override
    public void execute() throws BaseException {
        listaSeletores = repositorySeletor.getSeletorByModulo(modulo);
    }

    @Override
    public void setModulo(String modulo) {
        this.modulo = modulo;
    }

    @Override
    public List<SeletorEntity> getSeletores() {
        return listaSeletores;
    }

}
