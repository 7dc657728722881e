/*
 * Looks up the situation record of a mobiliario cadastro by its code through
 * RepositoryMobiliarioSituacao and holds it for getVerificaSituacaoCadastroMobiliario. The code
 * comes from setCodigoCadastroGeral, which must be called before execute. The entity is returned
 * exactly as the repository gave it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSituacaoCadastroMobiliario;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaSituacaoCadastroMobiliario")
public class CommandVerificaSituacaoCadastroMobiliarioImpl implements CommandVerificaSituacaoCadastroMobiliario {


	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

	private Long codigo;
	/**
	 * Stays null until execute stores the repository's result.
	 */
	private MobiliarioSituacaoEntity situacaoMobiliario;

	@Override
	public void execute() throws BaseException {
		situacaoMobiliario = repositoryMobiliarioSituacao.situacaoCadastroMobiliario(codigo);
	}
	
	@Override
	public MobiliarioSituacaoEntity getVerificaSituacaoCadastroMobiliario() {
		return this.situacaoMobiliario;
	}

	@Override
	public void setCodigoCadastroGeral(Long codigo) {
		this.codigo = codigo;
	}


}
