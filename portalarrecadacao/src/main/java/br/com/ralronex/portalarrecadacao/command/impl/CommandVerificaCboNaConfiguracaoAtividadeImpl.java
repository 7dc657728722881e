/*
 * Prototype-scoped command that asks the CBO repository whether a CBO code appears in the activity
 * configuration of a general registration, and keeps the answer. Set the code and the registration
 * key, call execute, then read verificarCbo. verificarCbo only returns the stored result and does
 * not run a lookup.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaCboNaConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaCboNaConfiguracaoAtividade")
public class CommandVerificaCboNaConfiguracaoAtividadeImpl implements CommandVerificaCboNaConfiguracaoAtividade {

    private String codigoCbo;
    private CadastroGeralAisePK cadastroGeralPK;
    /**
     * This is a primitive flag, so verificarCbo gives false until execute runs.
     */
    private boolean existeCboNaConfiguracao;
    @Resource
    private RepositoryRhCbo repositoryCbo;

    public void execute() throws BaseException {
	// Each execute replaces the stored answer with the repository's new result.
	this.existeCboNaConfiguracao = repositoryCbo.verificarCboConfiguracao(cadastroGeralPK, codigoCbo);
    }

    @Override
    public void setCodigoCbo(String codigoCbo) {
	this.codigoCbo = codigoCbo;	
    }

    @Override
    public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
	this.cadastroGeralPK = cadastroGeralPK;
    }

    @Override
    public boolean verificarCbo() {
	return this.existeCboNaConfiguracao;
    }

}
