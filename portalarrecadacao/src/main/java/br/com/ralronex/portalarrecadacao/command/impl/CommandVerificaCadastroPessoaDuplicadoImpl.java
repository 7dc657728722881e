/*
 * Prototype-scoped command that looks up an existing person by CNPJ/CPF through the
 * duplicate-check service. When a person is found, it also loads that person's addresses and
 * contacts. Set the document number, call execute, then read getPessoa, which stays null when no
 * match comes back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCadastroPessoaDuplicado;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaCadastroPessoaDuplicado;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaCadastroPessoaDuplicado")
@Scope("prototype")
public class CommandVerificaCadastroPessoaDuplicadoImpl implements CommandVerificaCadastroPessoaDuplicado {

    @Resource
    private SrvVerificaCadastroPessoaDuplicado srvVerificaCadastroPessoa;

    private PessoaEntity pessoa;
    private String cnpjCpf;

    public void execute() throws BaseException {
        pessoa = this.srvVerificaCadastroPessoa.verificaCadastroPessoaDuplicado(cnpjCpf);

        if (pessoa != null) {
            // Hibernate.initialize loads these lazy collections now, while execute runs. Without
            // it, reading them later outside a session could fail with a lazy-initialization
            // error.
            Hibernate.initialize(pessoa.getEnderecos());
            Hibernate.initialize(pessoa.getContatos());
        }
    }

    @Override
    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    @Override
    public PessoaEntity getPessoa() {
        return this.pessoa;
    }
}
