/*
 * Prototype-scoped command that asks the CNAE repository whether a CNAE code is present in the
 * activity configuration of a general registration, and stores the boolean. Set the registration
 * key and the code, call execute, then read verificarCnae. verificarCnae performs no lookup of its
 * own.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCnaeNaConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Lookups must use this bean name exactly as written, including its uppercase NA.
 */
@Scope("prototype")
@EloCommand("commandVerificaCnaeNAConfiguracaoAtividade")
public class CommandVerificaCnaeNaConfiguracaoAtividadeImpl implements CommandVerificaCnaeNaConfiguracaoAtividade {

    private CadastroGeralAisePK cadastroGeralPK;
    private String codigoCnae;
    /**
     * This is a primitive flag, so verificarCnae returns false before execute.
     */
    private boolean cnaeConfiguracaoAtividade;
    @Resource
    private RepositoryCnae repositoryCnae;
    

    public void execute() throws BaseException {
	this.cnaeConfiguracaoAtividade = repositoryCnae.verificarCnaeNaConfiguracao(cadastroGeralPK, codigoCnae);
    }

    @Override
    public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
	this.cadastroGeralPK = cadastroGeralPK;
    }

    @Override
    public void setCodigoCnae(String codCnae) {
	this.codigoCnae = codCnae;
    }

    @Override
    public boolean verificarCnae() {
	return this.cnaeConfiguracaoAtividade;
    }

}
