/*
 * Finds, through its repository, the cadastro mobiliario linked to a cadastro geral id. The caller
 * sets the id, calls execute and reads the entity, which is null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCadastroMobiliarioByCadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCadastroMobiliarioByCadastroGeral")
@SuppressWarnings("unused")
public class CommandCadastroMobiliarioByCadastroGeralImpl implements CommandCadastroMobiliarioByCadastroGeral{

    @Override
    public void setCadastroGeral(Long cadastroGeralId) {
        // Takes only the numeric id, not an entity, and keeps it in cadastroGeral for execute.
        this.cadastroGeral = cadastroGeralId;
    }

    @Override
    public CadastroMobiliarioEntity getCadastroMobiliario() {
        return cadastroMobiliario;
    }

    /**
     * The warning suppression applies to this method only; the id goes to the repository without a
     * null check.
     */
    @SuppressWarnings("java:S2259")
    public void execute() throws BaseException {
        cadastroMobiliario = repositoryCadastroMobiliario.cadastroMobiliarioByCadastroGeral(cadastroGeral);
    }

    /**
     * Codigo do cg
     */
    private Long cadastroGeral;

    /**
     * Cadastro mobiliario
     */
    private CadastroMobiliarioEntity cadastroMobiliario;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
}
