/*
 * Loads the MEI activities that match a description and a provider through RepositoryAtividadeMei
 * and keeps them for the caller. The caller sets descricao and prestador, calls execute, then
 * reads getAtividadeMei, which returns null until execute has run. Prototype scope gives each
 * lookup its own instance, so these fields are not shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaMeiPorDescricao;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaMeiPorDescricao")
@Scope("prototype")
public class CommandCarregaListaMeiPorDescricaoImpl implements CommandCarregaListaMeiPorDescricao {
	
	private String descricao;
	
	private String prestador;
	
	private List<AtividadeMeiEntity> listaMei;
	
	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;

	public void execute() throws BaseException {
		listaMei = this.repositoryAtividadeMei.carregarListaMeiPorDescricao(descricao, prestador);
		
		// The loop expects a non-null list from the repository; each activity whose collection
		// reports size 0 gets a fresh empty ArrayList, and non-empty collections are kept
		// unchanged.
		for (AtividadeMeiEntity mei : listaMei) {
			if (mei.getCarteirasProfissionais().size() <= 0) {
				mei.setCarteirasProfissionais(new ArrayList<>());
			}
		}
	}

	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public List<AtividadeMeiEntity> getAtividadeMei() {
		return listaMei;
	}

	@Override
	public void setPrestador(String prestador) {
		this.prestador = prestador;
	}

}
