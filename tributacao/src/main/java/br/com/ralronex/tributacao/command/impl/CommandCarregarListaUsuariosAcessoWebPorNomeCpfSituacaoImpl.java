/*
 * Lists web-access users matching the criteria carried in one value object, which is passed
 * unchanged to the repository. Set the object, call execute, then read the list.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;
import br.com.ralronex.tributacao.repository.RepositoryAcessoWeb;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao")
@Scope("prototype")
public class CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacaoImpl implements CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao {
	
	/**
	 * Holds every filter for the search. The command reads nothing from it itself, so the value
	 * object's fields decide the match.
	 */
	private AcessoWebVo acessoWebVo;
	
	/**
	 * Null until execute runs.
	 */
	private List<AcessoWebEntity> usuarios;
	
	@Resource
	private RepositoryAcessoWeb repositoryAcessoWeb;

	public void execute() throws BaseException {
		usuarios = repositoryAcessoWeb.carregarListaUsuariosAcessoWebPorNomeCpfSituacao(acessoWebVo);		
	}

	@Override
	public List<AcessoWebEntity> getUsuariosAcessoWeb() {
		return usuarios;
	}

	@Override
	public void setAcessoWebVo(AcessoWebVo acessoWebVo) {
		this.acessoWebVo = acessoWebVo;		
	}
}
