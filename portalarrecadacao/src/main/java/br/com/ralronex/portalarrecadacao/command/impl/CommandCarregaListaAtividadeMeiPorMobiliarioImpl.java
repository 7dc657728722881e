/*
 * A prototype-scoped command that loads the AtividadeMeiEntity list for a codigo through
 * carregaListaAtividadeMeiPorMobiliario. It then makes sure each empty carteirasProfissionais is a
 * plain ArrayList. Set codigo, call execute, then read getListaAtividadeMei.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadeMeiPorMobiliario;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaListaAtividadeMeiPorMobiliario")
public class CommandCarregaListaAtividadeMeiPorMobiliarioImpl implements
		CommandCarregaListaAtividadeMeiPorMobiliario {

	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;
	
	private List<AtividadeMeiEntity> listaAtividadeMei;
	
	private Long codigo;
	
	public void execute() throws BaseException {
		this.listaAtividadeMei = this.repositoryAtividadeMei.carregaListaAtividadeMeiPorMobiliario(codigo);
		// Each entity whose carteirasProfissionais is empty gets a fresh ArrayList, and non-empty
		// collections are kept. size() reads the collection, so it must be non-null here and, if
		// lazy, still loadable.
		for(AtividadeMeiEntity mei : this.listaAtividadeMei){
			if(mei.getCarteirasProfissionais().size() <=0){
				mei.setCarteirasProfissionais(new ArrayList<>());
			}
		}
	}

	@Override
	public List<AtividadeMeiEntity> getListaAtividadeMei() {
		return this.listaAtividadeMei;
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}
}
