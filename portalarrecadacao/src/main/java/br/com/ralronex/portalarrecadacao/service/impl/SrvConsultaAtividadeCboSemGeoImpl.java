/*
 * Activity lookup for CBO when geo integration is not used. Selected activities are added directly
 * without any external call, and current CBOs come straight from the mobile registry. The risk
 * grade of a request is derived from the CBO sequences of its activities. consultaAtividadeVo,
 * inherited from the parent, carries the request and the selected activity between these calls.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.stereotype.Service;

@Service(SrvConsultaAtividadeCboSemGeoImpl.SERVICE_NAME)
public class SrvConsultaAtividadeCboSemGeoImpl extends SrvConsultaAtividadeSemGeoImpl {
    public static final String SERVICE_NAME = "srvConsultaAtividadeCboSemGeo";

    @Override
    public RetornaAtividadeResponse consultar() throws BaseException {
        // Without geo there is no reply object, so callers receive null and must not dereference
        // it.
        super.adicionarAtividade(consultaAtividadeVo.getAtividadeSelecionada());
        return null;
    }

    @Override
    public void carregarTabelaAtividadesAtuais() throws BaseException {
        if (!EloListUtils.safeIsEmpty(consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCbos())) {
            for (CadastroMobiliarioCboEntity mobCbo : consultaAtividadeVo.getSolicitacaoAlvara().getCadastroMobiliario()
                    .getMobiliarioCbos()) {
                // When the address changes but the activities do not, the first inactive CBO
                // aborts the load; CBOs handled in earlier iterations stay added.
                if (!mobCbo.getRhCbo().isAtivo() && consultaAtividadeVo.getSolicitacaoAlvara().isAlterandoEnderecoSemAlterarAtividade())
                    throw new ConsultaAtividadeException(EloStringUtils.build("O CBO ", mobCbo.getRhCbo().getDescricao(),
                            " não está ATIVO e não poderá ser exercido no novo endereço."));
                Atividade atividade = mobCbo.getRhCbo();
                atividade.setPrincipal(mobCbo.getPrincipal());
                atividade.setSituacao("A");
                // The selected activity is overwritten on each iteration, so after the loop it is
                // the last registry CBO.
                consultaAtividadeVo.setAtividadeSelecionada(atividade);
                super.adicionarAtividade(atividade);
            }
        } else {
            throw new ConsultaAtividadeException(
                    "Não foi encontrado nenhum CBO no cadastro mobiliário, favor entrar em contato com o Setor de Alvará, email: "
                            + UtilsController.getEmailSetorAlvara());
        }
    }

    @Override
    public void carregaExigenciasProibicaoNaSolicitacao(final SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
        // The list passed in is discarded and rebuilt from the request, as in the geo variant.
        listaSolicitacaoAtividades = prepararListaSolicitacaoAtividades(solicitacao);
        super.carregaExigenciasProibicaoNaSolicitacao(solicitacao, listaSolicitacaoAtividades);
    }

    /**
     * Keeps the highest grade among the activities and stops at the first "C". For grades "A","C","B"
     * the result is "C"; for "A","B" it is "B". With no activities the current grade is left
     * unchanged.
     */
    @Override
    public void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        String grauMaior = null;
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            // ObjectUtils.max treats null as lower than any value and compares grades as strings,
            // so the first non-null grade wins initially and a null grade never replaces one
            // already found; an activity without a CBO sequence fails here.
            grauMaior = ObjectUtils.max(grauMaior, atividade.getSequenciaCbo().getGrauRisco());
            solicitacao.setGrauRisco(grauMaior);
            if ("C".equals(atividade.getSequenciaCbo().getGrauRisco()))
                break;
        }
    }
}
