/*
 * A prototype-scoped command that loads RhCboEntity records for a CadastroGeralAisePK from
 * RepositoryRhCbo.carregaListaAtividadesCbo. It replaces each empty carteirasProfissionais
 * collection with a new ArrayList. Set the key, call execute, then read getListaAtividadesCbo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadesCbo;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaListaAtividadesCbo")
public class CommandCarregaListaAtividadesCboImpl implements CommandCarregaListaAtividadesCbo {

    private CadastroGeralAisePK cadastroGeralPK;
    private List<RhCboEntity> listaAtividadesCbo;
    @Resource
    private RepositoryRhCbo repositoryRhCbo;

    public void execute() throws BaseException {
        this.listaAtividadesCbo = repositoryRhCbo.carregaListaAtividadesCbo(cadastroGeralPK);
        // size() touches each collection, which loads it if it is lazy, and a count of zero swaps
        // it for a new ArrayList. For example, an entity with 0 carteiras ends with an empty
        // ArrayList, while one with 2 keeps its original collection.
        for (RhCboEntity cbo : listaAtividadesCbo) {
            if (cbo.getCarteirasProfissionais().size() <= 0) {
                cbo.setCarteirasProfissionais(new ArrayList<>());
            }
        }
    }

    /**
     * Exposes the stored key, which is null until setCadastroGeralPK is called.
     */
    public CadastroGeralAisePK getCadastroGeralPK() {
        return cadastroGeralPK;
    }

    @Override
    public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
        this.cadastroGeralPK = cadastroGeralPK;
    }

    @Override
    public List<RhCboEntity> getListaAtividadesCbo() {
        return listaAtividadesCbo;
    }

}
