/*
 * Manages the zonings allowed for an activity configuration by loading them, linking a new one,
 * unlinking one and listing every zoning, with each query and write delegated to the zoning
 * repository. Saving first asks the repository whether the link already exists, and reports the
 * outcome through ShowMessage.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.repository.RepositoryZoneamento;
import br.com.ralronex.portalarrecadacao.service.SrvZoneamento;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;
import br.com.ralronex.util.math.EloNumberUtils;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvZoneamento")
public class SrvZoneamentoImpl implements SrvZoneamento {

    @Resource
    private RepositoryZoneamento repositoryZoneamento;
    
    /**
     * A missing activity is rejected before querying.
     */
    @Override
    public List<ZoneamentoPermitidoEntity> carregarZoneamentosPermitidos(ConfiguracaoAtividadeEntity configuracaoAtividade) {
        if (configuracaoAtividade == null) {
            throw new IllegalArgumentException("Atividade não selecionada para consultar as Proibições.");
        }
        return repositoryZoneamento.carregarZoneamentosPermitidos(configuracaoAtividade);
    }

    /**
     * Saves only when the repository reports the zoning as not yet linked; otherwise it warns and
     * saves nothing. A new id comes from the sequence only when the current one is not greater
     * than zero, so existing ids are kept. Both outcomes report under "msgZoneamentoPermitido".
     */
    @Override
    public void salvarZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) throws BaseException {
        // The check runs before any id is assigned, so a duplicate link never consumes a sequence
        // value.
        if (zoneamentoNaoCadastrado(zoneamentoPermitido)) {
            if (!EloNumberUtils.isBiggerThanZero(zoneamentoPermitido.getIdZoneamentoPermitido())) {
                zoneamentoPermitido.setIdZoneamentoPermitido(repositoryZoneamento.getSequence());
            }
            repositoryZoneamento.saveOrUpdate(zoneamentoPermitido);
            // Both messages read the zoning's sigla, so the entity must carry its zoneamento or
            // building the message fails.
            ShowMessage.addInfoMessage("msgZoneamentoPermitido", "Zoneamento " + zoneamentoPermitido.getZoneamento().getSigla() + " adicionado com sucesso");
        } else {
            ShowMessage.addWarnMessage("msgZoneamentoPermitido", "Zoneamento " + zoneamentoPermitido.getZoneamento().getSigla() + " já está vinculado a esta Atividade.");
        }
    }

    /**
     * True means the repository found no existing link for this pairing, which lets the save go
     * ahead.
     */
    private boolean zoneamentoNaoCadastrado(ZoneamentoPermitidoEntity zoneamentoPermitido) {
        return repositoryZoneamento.zoneamentoNaoCadastrado(zoneamentoPermitido);
    }

    @Override
    public void excluirZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido) {
    	// Removal skips the link check and passes the entity straight to the repository.
    	repositoryZoneamento.remove(zoneamentoPermitido);
    }

    @Override
    public List<ZoneamentoEntity> carregarTodosZoneamentos() {
        // Unlike carregarZoneamentosPermitidos, this takes no activity and returns the
        // repository's full zoning list unfiltered.
        return repositoryZoneamento.carregarTodosZoneamentos();
    }
}
