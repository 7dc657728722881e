/*
 * Command contract extending CommandTransactional that takes a SolicitacaoRedeSimEntity and an
 * optional CategoriaMobiliarioEntity as inputs and exposes a CadastroMobiliarioEntity as its
 * result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.Optional;

public interface CommandSaveOrUpdateMobiliarioByRedeSim extends CommandTransactional {

    void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);

    /**
     * The category arrives wrapped in Optional, so a caller can state that no category applies by
     * passing Optional.empty().
     */
    void setCategoriaMobiliario(Optional<CategoriaMobiliarioEntity> categoria);

    CadastroMobiliarioEntity getCadastroMobiliario();

}
