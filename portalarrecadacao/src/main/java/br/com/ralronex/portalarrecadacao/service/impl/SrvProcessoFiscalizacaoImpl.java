/*
 * Opens and cancels inspection processes for a permit request, using the request's reports
 * (laudos) whose type codes are listed in the INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS parameter and a
 * SrvFiscalizacao obtained from a factory. Both opening and cancelling begin with
 * getLaudosIntegracaoEmAndamento, so a request with no matching report fails before any process is
 * opened or cancelled. Opening also marks the request as having a generated process and persists
 * it before the process details are saved.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;
import br.com.ralronex.portalarrecadacao.factory.SrvFiscalizacaoFactory;
import br.com.ralronex.portalarrecadacao.service.SrvFiscalizacao;
import br.com.ralronex.portalarrecadacao.service.SrvProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Resource;

@EloService("srvProcessoFiscalizacao")
public class SrvProcessoFiscalizacaoImpl implements SrvProcessoFiscalizacao {

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	@Resource
	private SrvFiscalizacaoFactory srvFiscalizacaoFactory;

	/**
	 * Order matters: report selection can throw first, then the process is opened, and only after
	 * that returns is processoGerado set and the request updated; salvarInformacoesProcesso runs
	 * last with the returned list. If opening throws, the request is left unmarked.
	 */
	@Override
	public List<ProcessoFiscalizacao> abrirProcesso(SolicitacaoAlvaraEntity solicitacao, Optional<Integer> idAssunto)
			throws BaseException, URISyntaxException {

		SrvFiscalizacao fiscalizacao = srvFiscalizacaoFactory.getFiscalizacaoInstance();
		List<LaudoAlvaraEntity> laudos = getLaudosIntegracaoEmAndamento(solicitacao);
		List<ProcessoFiscalizacao> processos = fiscalizacao.abrirProcesso(solicitacao, laudos, idAssunto);

		solicitacao.setProcessoGerado(SimNaoEnum.SIM.getShortText());
		srvSolicitacaoAlvara.atualizarSolicitacaoAlvara(solicitacao);

		fiscalizacao.salvarInformacoesProcesso(solicitacao, processos);

		return processos;
	}

	@Override
	public List<LaudoAlvaraEntity> getLaudosIntegracaoEmAndamento(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// The parameter holds comma-separated report type codes; for example "10, 20" splits into
		// "10" and " 20", and each piece is trimmed before it is compared.
		String tiposLaudosParam = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS);
		String[] tiposLaudos = tiposLaudosParam.split(",");

		List<LaudoAlvaraEntity> laudos = new ArrayList<>();
		for (String tipoLaudo : tiposLaudos) {
			// For each configured code only the first report with that code is taken, following
			// the order of getLaudos, and reports whose type code is null are skipped. A code
			// listed twice in the parameter adds the same report twice.
			Optional<LaudoAlvaraEntity> laudo = solicitacao.getLaudos().stream()
					.filter(item -> item.getTipoLaudo().getCodigo() != null
							&& item.getTipoLaudo().getCodigo().getValue().equals(tipoLaudo.trim()))
					.findFirst();
			if (laudo.isPresent())
				laudos.add(laudo.get());
		}

		// An empty selection is treated as an error, so callers never receive an empty list.
		if (laudos.isEmpty())
			throw new ProcessoFiscalizacaoException("Nenhum laudo encontrado para esta ação");

		return laudos;
	}

	@Override
	public void cancelar(SolicitacaoAlvaraEntity solicitacao, String motivo) throws BaseException {
		// Reports are selected before the factory is asked for an instance, so a request without
		// matching reports fails without reaching the inspection service.
		List<LaudoAlvaraEntity> laudos = getLaudosIntegracaoEmAndamento(solicitacao);
		SrvFiscalizacao fiscalizacao = srvFiscalizacaoFactory.getFiscalizacaoInstance();
		fiscalizacao.cancelarProcessoFiscalizacao(laudos, motivo);
	}

}
