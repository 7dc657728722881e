/*
 * Prototype-scoped command that asks the property-segment repository about the situation of a
 * registration, identified by registration type and general registration number, and keeps the
 * Boolean answer for getPossuiHabitese. Callers set both identifiers, call execute, and only then
 * read the result, which is null before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaHabitese;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioSegmento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandValidaHabitese")
@Scope("prototype")
public class CommandValidaHabiteseImpl implements CommandValidaHabitese {

    private Long tipoCadastro;

    private Long cadastroGeral;

    private Boolean possuiHabitese;

    @Resource
    private RepositoryBoletimImobiliarioSegmento repositoryBoletimImobiliarioSegmento;

    public void execute() throws BaseException {
        // The identifiers are read through the getters and passed unchanged, so unset ones reach
        // the repository as null. Each execute overwrites the previous answer.
        this.possuiHabitese = repositoryBoletimImobiliarioSegmento.verificaSituacaoCadastroImobiliario(this.getTipoCadastro(), this.getCadastroGeral());
    }

    @Override
    public void setTipoCadastro(Long tipoCadastro) {
        this.tipoCadastro = tipoCadastro;
    }

    @Override
    public void setCadastroGeral(Long cadastroGeral) {
        this.cadastroGeral = cadastroGeral;
    }

    public Long getTipoCadastro() {
        return tipoCadastro;
    }

    public Long getCadastroGeral() {
        return cadastroGeral;
    }

    @Override
    public Boolean getPossuiHabitese() {
        return possuiHabitese;
    }

}
