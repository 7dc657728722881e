/*
 * Command contract fed by four setters: a list of LaudoAlvaraEntity, a Spring Security UserDetails
 * for the user, a SolicitacaoAlvaraEntity and a description string. It declares no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

import org.springframework.security.core.userdetails.UserDetails;

public interface CommandSalvarHistoricoRenovacaoAlvara extends Command {

    public void setListaLaudoProvisorio(List<LaudoAlvaraEntity> listaLaudoProvisorio);

    public void setUsuario(UserDetails usuario);

    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    public void setDescHistorico(String descHistorico);

}
