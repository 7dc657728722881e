/*
 * Loads one service by entity, fiscal year and service code. The three setters fill the key,
 * execute() asks the repository, and getServico() returns the match. The key is held in fields
 * until execute() runs, and prototype scope keeps each lookup's key separate.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaServicoPorEntidadeExercicioCodigo;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryServico;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaServicoPorEntidadeExercicioCodigo")
@Scope("prototype")
public class CommandCarregaServicoPorEntidadeExercicioCodigoImpl implements CommandCarregaServicoPorEntidadeExercicioCodigo {

	private Long entidade;
	private Integer codigo;
	private Long exercicio;

	private ServicoEntity servico;

	@Resource
	private RepositoryServico repositoryServico;

	public void execute() throws BaseException {
		// The repository takes entity, year and code in that order; codigo is an Integer while the
		// other two are Long.
		servico = repositoryServico.getServico(entidade, exercicio, codigo);

	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	@Override
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	@Override
	public ServicoEntity getServico() {
		return servico;
	}

}
