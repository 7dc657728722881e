/*
 * Declares three calls on a SolicitacaoAlvaraEntity: getCadastrosComDebitosDeSocios, which returns
 * CadastroMobiliarioEntity records; getMensagemEmailDebitosSocios, which builds a String from such
 * a list; and enviarEmail. Only the message builder declares no BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public interface SrvEnviarEmailDebitosSocios {

    public List<CadastroMobiliarioEntity> getCadastrosComDebitosDeSocios(
            SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) throws BaseException;

    void enviarEmail(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) throws BaseException;

    String getMensagemEmailDebitosSocios(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity,
            List<CadastroMobiliarioEntity> cadastrosMobiliario);
}
