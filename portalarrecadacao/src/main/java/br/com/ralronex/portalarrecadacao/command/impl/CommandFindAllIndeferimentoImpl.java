/*
 * Command that loads the active RedeSim indeferimentos from their repository and holds the list
 * for the caller. It takes no inputs. getIndeferimentos returns null until execute has run, and
 * after that it returns the list exactly as the repository gave it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindAllIndeferimento;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryIndeferimentoRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandFindAllIndeferimento")
@Scope("prototype")
public class CommandFindAllIndeferimentoImpl implements CommandFindAllIndeferimento {

    private List<IndeferimentoRedeSimEntity> indeferimentos;

    @Resource
    private RepositoryIndeferimentoRedeSim repositoryIndeferimentoRedeSim;

    public void execute() throws BaseException {
        // Each execute replaces the held list with a fresh repository load.
        indeferimentos = repositoryIndeferimentoRedeSim.carregaIndeferimentosAtivos();
    }

    @Override
    public List<IndeferimentoRedeSimEntity> getIndeferimentos() {
        return indeferimentos;
    }
}
