/*
 * Routes Rede Sim document sending to SrvSolicitacaoAlvaraRedeSim, choosing which of its methods
 * to call from the arguments that are present. The full overload picks among fee sending, the
 * municipal registration document, a plain document with an optional DAM and debits, and a
 * document built from a requirement history. The short overload and the rejection method forward
 * directly with fixed or passed-through values.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.service.SrvDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

@EloService(value = "srvDocumentoRedeSim")
public class SrvDocumentoRedeSimImpl implements SrvDocumentoRedeSim {

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;
    
    /**
     * Branch order sets precedence: a non-null imprimirTaxasAlvara sends the fees and ignores
     * every other optional argument. Only when the history list is null does modeloDocumento
     * matter, and equals is called on it there, so it must be non-null on that path. A non-null
     * history, even an empty list, takes the history branch.
     */
    @Override
    public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao, boolean enviaDam, ImprimirTaxasAlvara imprimirTaxasAlvara, List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim, ModeloDocumentoRedeSimEnum modeloDocumento, List<DebitoEntity> listaDebitosSelecionadosParaEnvio) throws BaseException {
        if (Objects.nonNull(imprimirTaxasAlvara)) {
            srvSolicitacaoAlvaraRedeSim.enviarTaxas(solicitacaoRedeSim, situacao, imprimirTaxasAlvara);
        } else if (Objects.isNull(historicoExigenciaRedeSim)) {
            if (modeloDocumento.equals(ModeloDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL)) {
                srvSolicitacaoAlvaraRedeSim.enviarDocumentoInscricaoMunicipal(solicitacaoRedeSim, situacao);
            } else {
                srvSolicitacaoAlvaraRedeSim.enviarDocumento(solicitacaoRedeSim, situacao, enviaDam, listaDebitosSelecionadosParaEnvio);

            }
        } else {
            srvSolicitacaoAlvaraRedeSim.enviarDocumento(solicitacaoRedeSim, historicoExigenciaRedeSim, enviaDam, listaDebitosSelecionadosParaEnvio);
        }
    }

    /**
     * Equivalent to the full path with no fees, no history and a model other than
     * INSCRICAO_MUNICIPAL: no DAM and a null debit list.
     */
    @Override
    public void enviarDocumento(SolicitacaoRedeSimEntity solicitacaoRedeSim, SituacaoRespostaRedeSimEnum situacao) throws BaseException {
        srvSolicitacaoAlvaraRedeSim.enviarDocumento(solicitacaoRedeSim, situacao, false, null);
    }

    @Override
    public void enviarIndeferimentoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim,
            String observacaoIndeferimento) throws BaseException {
        // The rejection note is forwarded unchanged.
        srvSolicitacaoAlvaraRedeSim.enviarIndeferimentoRedeSim(solicitacaoRedeSim, observacaoIndeferimento);
    }

}
