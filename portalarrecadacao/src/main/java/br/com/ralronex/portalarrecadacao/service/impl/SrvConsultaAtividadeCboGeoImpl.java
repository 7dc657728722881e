/*
 * Geo-backed activity lookup specialised for CBO. It reuses the parent's flow and stamps each
 * outgoing request with the CBO type. It also copies the risk grade and the parsed location-tax
 * code from the geo reply onto the CBO entity. The state shared with the parent is
 * consultaAtividadeVo, which holds the request, the selected activity and the list of current
 * activities.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("srvConsultaAtividadeCboGeo")
public class SrvConsultaAtividadeCboGeoImpl extends SrvConsultaAtividadeGeoImpl {

    /**
     * Same value as the literal bean name on the annotation above.
     */
    public static final String SERVICE_NAME = "srvConsultaAtividadeCboGeo";

    @Override
    protected ConsultaAtividadeEnvio prepararEnvioAtividadeNova() {
        ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeNova();

        envio.setTipoAtividade(TipoAtividadeEnum.CBO);

        return envio;
    }

    @Override
    protected ConsultaAtividadeEnvio prepararEnvioAtividadeExistente() {
        ConsultaAtividadeEnvio envio = super.prepararEnvioAtividadeExistente();

        envio.setTipoAtividade(TipoAtividadeEnum.CBO);

        return envio;
    }

    @Override
    protected void verificarAtividade(RetornaAtividadeResponse resposta) throws BaseException {
        // Parent checks run first; if they throw, nothing below runs and no activity is added.
        super.verificarAtividade(resposta);

        // The cast assumes the selected activity is a CBO entity; any other Atividade fails here
        // with ClassCastException.
        RhCboEntity cbo = (RhCboEntity) consultaAtividadeVo.getAtividadeSelecionada();
        cbo.setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
        // The tax code arrives as text and is parsed, so a non-numeric value raises
        // NumberFormatException before the activity is added.
        cbo.setTaxaLocalizacao(Integer.parseInt(resposta.getRespostaWSAtividade().getCodTaxa()));

        consultaAtividadeVo.setAtividadeSelecionada(cbo);
        super.adicionarAtividade();
    }

    @Override
    public void carregarTabelaAtividadesAtuais() throws BaseException {
        // An empty CBO list in the mobile registry aborts the load with a message giving the
        // licensing sector's email.
        if (!EloListUtils.safeIsEmpty(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCbos())) {
            for (CadastroMobiliarioCboEntity mobCbo : consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario()
                    .getMobiliarioCbos()) {
                ConsultaAtividadeEnvio envio = prepararEnvioAtividadeExistente();
                // Each registered CBO costs one geo call, and the CBO code travels in the
                // request's CNAE field.
                envio.setCnae(mobCbo.getRhCbo().getCodigo());

                RetornaAtividadeResponse resposta = getRespostaGeo(envio);

                // Risk grade and tax code are written onto the registry's own CBO entity, which is
                // then appended to the current-activity list with its principal flag copied from
                // the registry link.
                mobCbo.getRhCbo().setGrauRisco(resposta.getRespostaWSAtividade().getGrauRisco());
                Atividade atividade = mobCbo.getRhCbo();
                atividade.setPrincipal(mobCbo.getPrincipal());
                atividade.setTaxaLocalizacao(Integer.parseInt(resposta.getRespostaWSAtividade().getCodTaxa()));

                atividade.setSituacao("A");
                consultaAtividadeVo.getListaAtiv().add(atividade);
            }
        } else {
            throw new ConsultaAtividadeException(
                    "Não foi encontrado nenhum CBO no cadastro mobiliário, favor entrar em contato com o Setor de Alvará, email: \""
                            + UtilsController.getEmailSetorAlvara() + "\"");
        }
    }

    @Override
    public ConsultaAtividadeEnvio prepararEnvioParaVerificacaoResponsavelTecnico(SolicitacaoAlvaraAtividadeEntity atividade)
            throws SolicitacaoAlvaraException {

        ConsultaAtividadeEnvio envio = super.prepararEnvioParaVerificacaoResponsavelTecnico(atividade);

        envio.setTipoAtividade(TipoAtividadeEnum.CBO);

        return envio;
    }

    @Override
    public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
        // The caller's list is ignored; the list is rebuilt from the request before the parent
        // method runs.
        listaSolicitacaoAtividades = prepararListaSolicitacaoAtividades(solicitacao);

        super.carregaExigenciasProibicaoNaSolicitacao(solicitacao, listaSolicitacaoAtividades);
    }

}
