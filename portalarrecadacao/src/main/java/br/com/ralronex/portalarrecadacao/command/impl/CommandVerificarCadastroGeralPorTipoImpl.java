/*
 * Asks RepositoryCadastroGeral, through verificarTiposDeCadastrosExistentes, whether cadastros of
 * the given types exist for a person. The inputs are the PessoaEntity and an array of type codes,
 * and both are set before execute. getCadastroExiste returns the stored outcome.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificarCadastroGeralPorTipo;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificarCadastroGeralPorTipo")
@Scope("prototype")
public class CommandVerificarCadastroGeralPorTipoImpl implements CommandVerificarCadastroGeralPorTipo {

    /**
     * The array reference is passed to the repository as given, and its contents decide which
     * cadastro types are checked.
     */
    private Long[] tipos;
    private PessoaEntity pessoa;
    /**
     * False until execute runs.
     */
    private boolean cadastroExistente;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Override
    public void execute() throws BaseException {
        cadastroExistente = repositoryCadastroGeral.verificarTiposDeCadastrosExistentes(pessoa, tipos);
    }

    @Override
    public void setTiposCadastros(Long[] tiposCadastros) {
        this.tipos = tiposCadastros;
    }

    @Override
    public boolean getCadastroExiste() {
        return cadastroExistente;
    }

    @Override
    public void setPessoa(PessoaEntity pessoa) {
        this.pessoa = pessoa;
    }
}
