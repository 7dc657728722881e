/*
 * Looks up the testada record of a general registration. setCadastroGeral supplies the
 * registration, execute queries RepositoryImobiliarioTestada, and
 * getCadastroImobiliarioTestadaEntity returns the query's result. Calls must follow that order,
 * because the getter only reads the field that execute fills.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRecuperarTestadaCadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandRecuperarTestadaCadastroGeral")
@Scope("prototype")
public class CommandRecuperarTestadaCadastroGeralImpl implements CommandRecuperarTestadaCadastroGeral {

    private CadastroGeralAiseEntity cadastroGeral;
    /**
     * Result of the last execute. It is null before execute runs, and afterwards holds whatever
     * the repository returned, null included.
     */
    private CadastroImobiliarioTestadaEntity cadastroImobiliarioTestada;

    @Resource
    private RepositoryImobiliarioTestada repositoryImobiliarioTestada;

    @Override
    public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
        this.cadastroGeral = cadastroGeral;
    }

    @Override
    public void execute() throws BaseException {
        cadastroImobiliarioTestada = repositoryImobiliarioTestada.buscarTestadaCadastroGeral(cadastroGeral);
    }

    @Override
    public CadastroImobiliarioTestadaEntity getCadastroImobiliarioTestadaEntity() {
        return cadastroImobiliarioTestada;
    }
}
