/*
 * Searches collection guides (guias de recolhimento) using four filters: entity, fiscal year
 * (exercicio), guide code and guide description. Callers set whichever filters they need, run
 * execute, then read getListaGuiaRecolhimento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaGuiaRecolhimento;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaGuiaRecolhimento")
public class CommandCarregaListaGuiaRecolhimentoImpl implements CommandCarregaListaGuiaRecolhimento {

	@Resource
	private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

	private Long entidade;
	private Long exercicio;
	private Long codGuia;
	private String descGuia;
	private List<GuiaRecolhimentoEntity> listaGuiaRecolhimento;

	public void execute() throws BaseException {
		// The filters go to the repository in the fixed order entidade, exercicio, codGuia,
		// descGuia. Any filter that was never set is passed as null, and how null is read is up to
		// the repository.
		listaGuiaRecolhimento = repositoryGuiaRecolhimento.carregaListaGuiaRecolhimento(entidade, exercicio, codGuia, descGuia);
	}

	@Override
	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public void setCodGuia(Long codGuia) {
		this.codGuia = codGuia;
	}

	@Override
	public void setDescGuia(String descGuia) {
		this.descGuia = descGuia;
	}

	@Override
	public List<GuiaRecolhimentoEntity> getListaGuiaRecolhimento() {
		return listaGuiaRecolhimento;
	}


}
