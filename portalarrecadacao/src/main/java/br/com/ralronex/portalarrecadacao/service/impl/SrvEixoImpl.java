/*
 * Manages the axes allowed for an activity configuration: listing them, adding one unless it is
 * already linked, removing one, and listing every axis. Adding checks the repository for an
 * existing link, assigns a sequence id only when the current one is not positive, saves, and posts
 * an info message. A duplicate posts a warning and saves nothing.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.EixoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.repository.RepositoryEixo;
import br.com.ralronex.portalarrecadacao.service.SrvEixo;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.util.math.EloNumberUtils;

import java.util.List;

import javax.annotation.Resource;

@EloService(value = "srvEixo")
public class SrvEixoImpl implements SrvEixo {

    @Resource
    private RepositoryEixo repositoryEixo;

    @Override
    public List<EixoPermitidoEntity> carregarEixosPermitidos(ConfiguracaoAtividadeEntity configuracaoAtividade) {
        // A null configuration is rejected with IllegalArgumentException instead of running the
        // query.
        if (configuracaoAtividade == null) {
            throw new IllegalArgumentException("Atividade não selecionada para consultar as Proibições.");
        }

        return repositoryEixo.carregarEixosPermitidos(configuracaoAtividade);
    }

    @Override
    public void salvarEixoPermitido(EixoPermitidoEntity eixoPermitido) throws BaseException {
        // The duplicate check comes first, so a repeated axis never draws a sequence value. Both
        // outcomes read getEixo().getSigla(), so the entity must carry its axis.
        if (eixoNaoCadastrado(eixoPermitido)) {
            // An id of zero or null is replaced with a new sequence value, while a positive id is
            // kept, so saveOrUpdate updates that row.
            if (!EloNumberUtils.isBiggerThanZero(eixoPermitido.getIdEixoPermitido())) {
                eixoPermitido.setIdEixoPermitido(repositoryEixo.getSequence());
            }
            repositoryEixo.saveOrUpdate(eixoPermitido);
            // Both messages go to the "msgEixoPermitido" message target and include the axis
            // sigla, for example "Eixo X adicionado com sucesso".
            ShowMessage.addInfoMessage("msgEixoPermitido","Eixo " + eixoPermitido.getEixo().getSigla() + " adicionado com sucesso");
        } else {
            ShowMessage.addWarnMessage("msgEixoPermitido","Eixo " + eixoPermitido.getEixo().getSigla() + " já está vinculado a esta Atividade.");
        }
    }

    private boolean eixoNaoCadastrado(EixoPermitidoEntity eixoPermitido) {
        return repositoryEixo.eixoNaoCadastrado(eixoPermitido);
    }

    @Override
    public void excluirEixoPermitido(EixoPermitidoEntity eixoPermitido) {
        // Removes the link directly, with no existence check or message.
        repositoryEixo.remove(eixoPermitido);
    }

    @Override
    public List<EixoEntity> carregarTodosEixos() {
        return repositoryEixo.carregarTodosEixos();
    }

}
