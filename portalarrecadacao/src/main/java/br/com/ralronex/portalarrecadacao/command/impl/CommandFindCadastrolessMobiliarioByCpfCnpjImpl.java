/*
 * Command that looks up general AISE registrations for a CPF or CNPJ through the general
 * registration repository and keeps the resulting list. Set the document number, run execute, then
 * read getListaCadastroGeral, which is null before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindCadastrolessMobiliarioByCpfCnpj;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandFindCadastrolessMobiliarioByCpfCnpj")
public class CommandFindCadastrolessMobiliarioByCpfCnpjImpl implements CommandFindCadastrolessMobiliarioByCpfCnpj {

    private String cpfCnpj;
    private List<CadastroGeralAiseEntity> listaCadastroGeral;
    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    public void execute() throws BaseException {
        // The same string goes to this CNPJ-named repository method whether it holds a CPF or a
        // CNPJ, with no formatting or validation here.
        listaCadastroGeral = this.repositoryCadastroGeral.findCadastrolessMobiliarioByCnpj(cpfCnpj);
    }

    @Override
    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    @Override
    public List<CadastroGeralAiseEntity> getListaCadastroGeral() {
        return listaCadastroGeral;
    }

}
