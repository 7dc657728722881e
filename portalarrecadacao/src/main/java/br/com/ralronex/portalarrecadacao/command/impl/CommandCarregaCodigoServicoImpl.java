/*
 * Loads the service codes for one exercicio value through the repository and keeps the list for
 * getListaServico. setExercicio must precede execute, otherwise the repository receives null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCodigoServico;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryServico;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaCodigoServico")
@Scope("prototype")
public class CommandCarregaCodigoServicoImpl implements CommandCarregaCodigoServico {	
	private Long exercicio;
	private List<ServicoEntity> listaServico;
	
	@Resource
	private RepositoryServico repositoryServico;
	@Override
	public void execute() throws BaseException {
		// The list field stays null until this runs, so getListaServico returns null when called
		// first.
		listaServico = repositoryServico.getServico(exercicio);
	}
	
	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;		
	}	
	
	@Override
	public List<ServicoEntity> getListaServico() {
		return listaServico;
	}
}
