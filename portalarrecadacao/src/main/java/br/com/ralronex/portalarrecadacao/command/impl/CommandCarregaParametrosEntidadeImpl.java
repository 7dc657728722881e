/*
 * Loads the entity-and-fiscal-year parameters used for licence inspection debts. The entity and
 * year ids go in through the setters, execute() asks the repository, and getParametros() hands
 * back the list. The extra public getters and setters, which are not part of the interface, let
 * the inputs be read back and let the result or the repository be replaced directly.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametrosEntidade;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaParametrosEntidade")
@Scope("prototype")
public class CommandCarregaParametrosEntidadeImpl implements CommandCarregaParametrosEntidade {

    /**
     * Entity id; together with exercicio it forms the only arguments of the query.
     */
    private Long entidade;
    private Long exercicio;
    private List<ParametroEntidadeExercicioEntity> parametros;

    @Resource
    private RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio;

    /**
     * The list comes straight from getParametrosDebitoLaudoAlvara, with no copying or
     * post-processing here.
     */
    public void execute() throws BaseException {
	parametros = repositoryParametroEntidadeExercicio.getParametrosDebitoLaudoAlvara(entidade, exercicio);
    }

    public Long getEntidade() {
	return entidade;
    }

    @Override
    public void setEntidade(Long entidade) {
	this.entidade = entidade;
    }

    public Long getExercicio() {
	return exercicio;
    }

    @Override
    public void setExercicio(Long exercicio) {
	this.exercicio = exercicio;
    }

    @Override
    public List<ParametroEntidadeExercicioEntity> getParametros() {
	return parametros;
    }

    public void setParametros(List<ParametroEntidadeExercicioEntity> parametros) {
	this.parametros = parametros;
    }

    public void setRepositoryParametroEntidadeExercicio(RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio) {
	this.repositoryParametroEntidadeExercicio = repositoryParametroEntidadeExercicio;
    }

}
