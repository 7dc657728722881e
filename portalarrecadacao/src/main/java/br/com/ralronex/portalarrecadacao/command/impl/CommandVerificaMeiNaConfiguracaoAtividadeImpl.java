/*
 * Command that asks the MEI activity repository whether a CNAE code appears in the MEI
 * configuration for a general registration key. The key and the code are set first, execute runs
 * the query, and verificarMei only returns the stored result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaMeiNaConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaMeiNaConfiguracaoAtividade")
@Scope("prototype")
public class CommandVerificaMeiNaConfiguracaoAtividadeImpl implements CommandVerificaMeiNaConfiguracaoAtividade {
	
	private CadastroGeralAisePK cadastroGeralPK;
	
	/**
	 * Set through setCodigoCnae, whose name differs from the field's.
	 */
	private String codCnae;
	
	/**
	 * False until execute has run, since it is a primitive.
	 */
	private boolean existeMeiNaConfiguracao;
	
	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;
	

	@Override
	public void execute() throws BaseException {
		existeMeiNaConfiguracao = repositoryAtividadeMei.verificarMeiNaConfiguracao(cadastroGeralPK, codCnae);
	}

	@Override
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}

	@Override
	public void setCodigoCnae(String codigoCnae) {
		this.codCnae = codigoCnae;
	}

	@Override
	public boolean verificarMei() {
		return existeMeiNaConfiguracao;
	}

}
