/*
 * Checks whether a CPF or CNPJ already exists in the business register through the repository, and
 * keeps the Boolean answer. Set the document, call execute, then read getExisteCpfCnpj.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidaCpfCnpj;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandValidaCpfCnpj")
@Scope(value = "prototype")
public class CommandValidaCpfCnpjImpl implements CommandValidaCpfCnpj {
    
    private String cpfCnpj;
    
    /**
     * Null before execute; the public setter lets a caller overwrite the answer.
     */
    private Boolean existeCpfCnpj;
    
    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
    

    @Override
    public void execute() throws BaseException {
	// The document is passed exactly as set, so any formatting must already match what the
	// repository query expects.
	existeCpfCnpj = repositoryCadastroMobiliario.existeCpfCnpj(cpfCnpj);
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    @Override
    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    @Override
    public Boolean getExisteCpfCnpj() {
        return existeCpfCnpj;
    }

    public void setExisteCpfCnpj(Boolean existeCpfCnpj) {
        this.existeCpfCnpj = existeCpfCnpj;
    }

    /**
     * Replaces the injected repository on this instance; later execute calls use the new one.
     */
    public void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario) {
        this.repositoryCadastroMobiliario = repositoryCadastroMobiliario;
    }
}
