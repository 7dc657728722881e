/*
 * Loads the MEI activities recorded for one mobiliário register through
 * RepositoryMobiliarioAtividadeMei. The caller passes the register code with setCodigo, runs
 * execute, then reads getMobiliarioMei, which stays null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaMobiliarioMeiPorMobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioAtividadeMei;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaMobiliarioMeiPorMobiliario")
@Scope("prototype")
public class CommandCarregaListaMobiliarioMeiPorMobiliarioImpl implements CommandCarregaListaMobiliarioMeiPorMobiliario {
	
	/**
	 * Receives the value passed to setCodigo; execute hands it unchanged to
	 * carregarListaMobiliarioAtividadeMei.
	 */
	private Long cadastroGeral;
	
	private List<CadastroMobiliarioAtividadeMeiEntity> listaMobiliarioMei;
	
	@Resource
	private RepositoryMobiliarioAtividadeMei repositoryAtividadeMei;

	public void execute() throws BaseException {
		listaMobiliarioMei = repositoryAtividadeMei.carregarListaMobiliarioAtividadeMei(cadastroGeral);
	}

	@Override
	public void setCodigo(Long codigo) {
		cadastroGeral = codigo;
	}

	@Override
	public List<CadastroMobiliarioAtividadeMeiEntity> getMobiliarioMei() {
		return listaMobiliarioMei;
	}

}
