/*
 * Looks up one mobiliario CNAE record by a CNAE code and a cadastro geral number. Callers set both
 * values with setCnae and setCadastroGeral, run execute to query the repository, then read the
 * entity from getCarregaMobiliarioCnaePorCnae.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaMobiliarioCnaePorCnae;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioCnae;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaMobiliarioCnaePorCnae")
public class CommandCarregaMobiliarioCnaePorCnaeImpl implements
		CommandCarregaMobiliarioCnaePorCnae {

	private String cnae;
	private Long cadastroGeral;
	/**
	 * Holds the result of the last execute and is null before it runs.
	 */
	private MobiliarioCnaeEntity mobiliarioCnae;

	@Resource
	private RepositoryMobiliarioCnae repositoryMobiliCnae;

	public void execute() throws BaseException {

		// Usando o que tem no banco
		mobiliarioCnae = repositoryMobiliCnae
				.carregaMobiliarioCnaePorCnae(cnae, cadastroGeral);

	}

	/**
	 * Runs no query: it returns the entity fetched by the last execute, which used the cnae given
	 * to setCnae.
	 */
	@Override
	public MobiliarioCnaeEntity getCarregaMobiliarioCnaePorCnae(String cnae) {
		return mobiliarioCnae;
	}

	@Override
	public void setCnae(String cnae) {
		this.cnae = cnae;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

}
