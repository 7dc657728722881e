package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarListaContratoSocial;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarContratoSocial")
@Scope("prototype")
public class CommandSalvarListaContratoSocialImpl implements CommandSalvarListaContratoSocial {

	private List<ContratoSocialEntity> listaContratoSocial;

	@Resource
	private RepositoryContratoSocial repositoryContratoSocial;

	/**
	 * Each contract is saved in its own saveOrUpdate call, in list order. A null list throws
	 * NullPointerException, and an empty list saves nothing. The list arrives through
	 * setListaContratoSocial.
	 */
	@Override
	public void execute() throws BaseException {

		List<ContratoSocialEntity> lista = new ArrayList<ContratoSocialEntity>();

		for (ContratoSocialEntity item : this.listaContratoSocial) {
			lista.add(this.repositoryContratoSocial.saveOrUpdate(item));
		}

	}

	@Override
	public void setListaContratoSocial(List<ContratoSocialEntity> listaContratoSocial) {

		this.listaContratoSocial = listaContratoSocial;
	}

}
