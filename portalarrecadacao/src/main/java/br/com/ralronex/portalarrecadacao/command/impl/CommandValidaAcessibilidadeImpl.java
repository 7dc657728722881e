/*
 * Asks the boletim segment repository whether the record identified by registry type and general
 * registry id has accessibility, and stores the Boolean answer. Set both ids, call execute, then
 * read getPossuiAcessibilidade.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaAcessibilidade;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioSegmento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandValidaAcessibilidade")
@Scope(value = "prototype")
public class CommandValidaAcessibilidadeImpl implements CommandValidaAcessibilidade {
    
    private Long tipoCadastro;
    
    private Long cadastroGeral;
    
    /**
     * Null before execute; a public setter also lets a caller overwrite the answer.
     */
    private Boolean possuiAcessibilidade;
    
    @Resource
    private RepositoryBoletimImobiliarioSegmento repositoryBoletimImobiliarioSegmento;
    

    @Override
    public void execute() throws BaseException {
	// Goes through the getters, so it uses whatever ids were set, nulls included.
	possuiAcessibilidade = repositoryBoletimImobiliarioSegmento
		.verificaPossuiAcessibilidade(getTipoCadastro(), getCadastroGeral());
    }

    public Long getTipoCadastro() {
        return tipoCadastro;
    }

    @Override
    public void setTipoCadastro(Long tipoCadastro) {
        this.tipoCadastro = tipoCadastro;
    }

    public Long getCadastroGeral() {
        return cadastroGeral;
    }

    @Override
    public void setCadastroGeral(Long cadastroGeral) {
        this.cadastroGeral = cadastroGeral;
    }

    public void setPossuiAcessibilidade(Boolean possuiAcessibilidade) {
        this.possuiAcessibilidade = possuiAcessibilidade;
    }

    @Override
    public Boolean getPossuiAcessibilidade() {
        return possuiAcessibilidade;
    }
}
