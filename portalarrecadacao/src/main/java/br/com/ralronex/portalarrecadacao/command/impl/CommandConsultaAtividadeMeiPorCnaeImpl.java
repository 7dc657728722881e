/*
 * Prototype-scoped command that loads MEI activities matching an activity code and a provider
 * value, both set beforehand. The repository query runs on execute, and its list is read through
 * getAtividadeMei. Plain setters for the list and the repository let them be assigned without the
 * container.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaAtividadeMeiPorCnae;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaAtividadeMeiPorCnae")
@Scope("prototype")
public class CommandConsultaAtividadeMeiPorCnaeImpl implements CommandConsultaAtividadeMeiPorCnae {

    private String codigoAtividade;
    /**
     * Null until execute runs or setAtividadeMei assigns it; holds whatever list the repository
     * returns.
     */
    private List<AtividadeMeiEntity> atividadesMei;
    private String prestador;

    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;

    public void execute() throws BaseException {
        // Both filters are passed as set, including null, so how a missing code or provider is
        // handled is up to the repository query.
        this.atividadesMei = repositoryAtividadeMei.consultaAtividadeMeiPorCnae(codigoAtividade, prestador);
    }

    public String getCodigoAtividade() {
        return codigoAtividade;
    }

    @Override
    public void setCodigoAtividade(String codigoAtividade) {
        this.codigoAtividade = codigoAtividade;
    }

    @Override
    public List<AtividadeMeiEntity> getAtividadeMei() {
        return atividadesMei;
    }

    /**
     * Overwrites the result directly; a later execute replaces it again.
     */
    public void setAtividadeMei(List<AtividadeMeiEntity> atividadeMei) {
        this.atividadesMei = atividadeMei;
    }

    public void setRepositoryAtividadeMei(RepositoryAtividadeMei repositoryAtividadeMei) {
        this.repositoryAtividadeMei = repositoryAtividadeMei;
    }

    @Override
    public void setPrestador(String prestador) {
        this.prestador = prestador;
    }
}
