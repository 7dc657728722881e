/*
 * A prototype-scoped command that searches RhCboEntity records by descricao through
 * RepositoryRhCbo and loads each one's carteirasProfissionais at once. Set the descricao, call
 * execute, then read getListaAtividadesCbo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCboPorDescricao;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

/**
 * The bean is registered as commandCarregaListaAtividadeCboPorDescricao, with Atividade singular
 * unlike the class name, so lookups must use that exact string.
 */
@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaListaAtividadeCboPorDescricao")
public class CommandCarregaListaAtividadesCboPorDescricaoImpl implements CommandCarregaListaAtividadesCboPorDescricao {

    private String descricao;
    private List<RhCboEntity> listaCbo;

    @Resource
    private RepositoryRhCbo repositoryRhCbo;

    @Override
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public List<RhCboEntity> getListaAtividadesCbo() {
        return listaCbo;
    }

    public void execute() throws BaseException {
        this.listaCbo = this.repositoryRhCbo.carregaListaAtividadesCboPorDescricao(this.descricao);
        // Hibernate.initialize loads each collection now so it can still be read outside the
        // session. Unlike the lookup by CadastroGeralAisePK, empty collections are left as they
        // are.
        for (RhCboEntity cbo : this.listaCbo) {
            Hibernate.initialize(cbo.getCarteirasProfissionais());
        }
    }

}
