/*
 * Fetches an address sequence value for one person: the caller sets the person code, execute asks
 * the person-address repository for it, and getSequencia returns the result, so the order is
 * setter, then execute, then getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSequenciaEnderecoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSequenciaEnderecoPessoa")
public class CommandSequenciaEnderecoPessoaImpl implements CommandSequenciaEnderecoPessoa {

    private Long sequencia;

    private Long codPessoa;

    @Resource
    private RepositoryEnderecoPessoa repositoryEnderecoPessoa;


    /**
     * The result overwrites the field on each run; before execute the getter returns null.
     */
    public void execute() throws BaseException {
        this.sequencia = this.repositoryEnderecoPessoa.retornarSequenciaEnderecoPessoa(this.codPessoa);
    }

    @Override
    public void setCodPessoa(Long codPessoa) {
        this.codPessoa = codPessoa;

    }

    @Override
    public Long getSequencia() {
        return this.sequencia;
    }

}
