/*
 * Service for the laudos of an alvará request. Status changes are recorded by saving andamentos
 * through SrvAndamentoLaudoAlvara. novoAndamento is the shared builder: it stamps the laudo, the
 * status, the current time and the user read from the Spring security context. Required laudos are
 * delegated to SrvSolicitacaoAlvara. Laudo and document lookups go to their repositories, and a
 * missing row becomes a not-found exception.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.DocumentoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoExigido;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.util.list.EloListUtils;

import java.net.URISyntaxException;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Laudos of an alvará request: required laudos, andamentos, cancellation and reactivation of all
 * laudos of the request, and checks on their situation.
 */
@EloService("srvLaudoAlvara")
public class SrvLaudoAlvaraImpl extends EloLogger implements SrvLaudoAlvara {

	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;

	@Resource
	private RepositoryLaudoExigido repositoryLaudoExigido;

	@Resource
	private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara;

	@Resource
	private RepositoryDocumentoAise repositoryDocumentoAise;

	/**
	 * Every andamento written by this class is saved through this service.
	 */
	@Resource
	private SrvAndamentoLaudoAlvara srvAndamentoLaudoAlvara;

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	/**
	 * The laudos required by the activities are generated on the request, as the request service
	 * does when it generates them from the activities.
	 */
	@Override
	public void buscarLaudosExigidosPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> lstSolicitacaoAlvaraAtividadeEntity,
			SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) throws SolicitacaoAlvaraException {
		// Only BaseException is wrapped into SolicitacaoAlvaraException, which keeps it as the
		// cause. Runtime exceptions pass through unchanged.
		try {
			List<LaudoExigidoEntity> laudosExigidos = srvSolicitacaoAlvara.buscarLaudosExigidosPorAtividade(lstSolicitacaoAlvaraAtividadeEntity);
			// An empty result skips salvarLaudo, so a request whose activities require no laudo
			// gets nothing saved.
			if (!EloListUtils.safeIsEmpty(laudosExigidos)) {
				srvSolicitacaoAlvara.salvarLaudo(laudosExigidos, solicitacaoAlvaraEntity);
			}
		} catch (BaseException e) {
			throw new SolicitacaoAlvaraException(e.getMessage(), e);
		}
	}

	/**
	 * The andamento is saved against the laudo, which takes its status; the request's own instance
	 * of the laudo takes the same status.
	 */
	@Override
	public void salvarAndamento(LaudoAlvaraEntity laudoAlvaraEntity, AndamentoLaudoAlvaraEntity andamentoLaudoAlvaraEntity,
			SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) throws SolicitacaoAlvaraException, BaseException, URISyntaxException {
		// The andamento is linked to the laudo before saving, so callers need not set the link
		// themselves.
		andamentoLaudoAlvaraEntity.setIdLaudoAlvara(laudoAlvaraEntity);
		srvAndamentoLaudoAlvara.salvarAndamento(andamentoLaudoAlvaraEntity);

		// A null request, or one without laudos, skips the sync, but the andamento is still saved.
		// Laudos are matched by id rather than by identity, because the request may hold a
		// different instance of the same laudo. A laudo in the list with a null id throws
		// NullPointerException.
		if (solicitacaoAlvaraEntity != null && !EloListUtils.safeIsEmpty(solicitacaoAlvaraEntity.getLaudos())) {
			for (LaudoAlvaraEntity laudo : solicitacaoAlvaraEntity.getLaudos()) {
				if (laudo.getIdLaudoAlvara().equals(laudoAlvaraEntity.getIdLaudoAlvara())) {
					// Copies the status that laudoAlvaraEntity holds once salvarAndamento has
					// returned.
					laudo.setStatus(laudoAlvaraEntity.getStatus());
				}
			}
		}
	}

	@Override
	public void salvarLaudoExigido(LaudoExigidoEntity laudoExigidoEntity) {
		// Only a new laudo exigido draws a sequence value. An existing id is kept, and
		// saveOrUpdate then updates the row.
		if (laudoExigidoEntity.getIdLaudoExigido() == null) {
			laudoExigidoEntity.setIdLaudoExigido(repositoryLaudoExigido.getSequence());
		}
		repositoryLaudoExigido.saveOrUpdate(laudoExigidoEntity);
	}

	@Override
	public void excluirLaudoExigido(LaudoExigidoEntity laudoExigidoEntity) {
		repositoryLaudoExigido.remove(laudoExigidoEntity);
	}

	@Override
	public LaudoAlvaraEntity findLaudoById(Long idLaudo) throws LaudoNaoEncontradoException {
		// A null result from findById becomes LaudoNaoEncontradoException naming the id, so
		// callers never receive null. For example, id 42 gives "Laudo 42 não encontrado."
		LaudoAlvaraEntity laudo = repositoryLaudoAlvara.findById(idLaudo);
		if (laudo == null) {
			throw new LaudoNaoEncontradoException("Laudo " + idLaudo + " não encontrado.");
		}
		return laudo;
	}

	/**
	 * Every laudo of the request not yet cancelled gets a CANCELADO andamento with the
	 * justification as its description.
	 */
	@Override
	public void addAndamentoCanceladoEmTodosLaudos(SolicitacaoAlvaraEntity solicitacaoAlvara, String justificativaCancelamento)
			throws BaseException {
		// getLaudos is iterated without a null check, so the request must have a laudo list.
		// Laudos already CANCELADO are skipped, so a second call adds no second cancellation.
		for (LaudoAlvaraEntity laudo : solicitacaoAlvara.getLaudos()) {
			if (!StatusLaudoAlvara.CANCELADO.equals(laudo.getStatus())) {
				AndamentoLaudoAlvaraEntity andamento = novoAndamento(laudo, StatusLaudoAlvara.CANCELADO);
				andamento.setDescricao(justificativaCancelamento);
				// Each andamento is saved on its own call, so a failure part-way stops the loop
				// after the earlier ones were already saved.
				srvAndamentoLaudoAlvara.salvarAndamento(andamento);
			}
		}
	}

	/**
	 * Each cancelled laudo gets back the status of its latest andamento before the cancellation.
	 */
	@Override
	public void reativarLaudosCancelados(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		// Only CANCELADO laudos are touched. The others keep their status and get no andamento.
		for (LaudoAlvaraEntity laudo : solicitacaoAlvara.getLaudos()) {
			if (StatusLaudoAlvara.CANCELADO.equals(laudo.getStatus())) {
				// EM_ANDAMENTO is the fallback when the laudo has no andamentos or every one of
				// them is CANCELADO.
				StatusLaudoAlvara statusAnterior = StatusLaudoAlvara.EM_ANDAMENTO;
				// The andamentos come newest first.
				for (AndamentoLaudoAlvaraEntity andamento : repositoryAndamentoLaudoAlvara.getListaAndamentoLaudoAlvaraPorLaudo(laudo.getIdLaudoAlvara())) {
					// Skipping CANCELADO entries finds the status in force before the
					// cancellation. For example, newest first [CANCELADO, X, Y] gives X.
					if (!StatusLaudoAlvara.CANCELADO.equals(andamento.getStatus())) {
						statusAnterior = andamento.getStatus();
						break;
					}
				}
				// Reactivation is recorded as a new andamento, so the history keeps both the
				// cancellation and the return.
				srvAndamentoLaudoAlvara.salvarAndamento(novoAndamento(laudo, statusAnterior));
			}
		}
	}

	/**
	 * The alvará document of the register, type and number is looked up in the tax system.
	 */
	@Override
	public boolean isDocumentoCancelado(Long idLaudo, CadastroGeralAisePK cadastroGeralAisePK, Long idSolicitacaoAlvara)
			throws DocumentoNaoEncontradoException {
		DocumentoAiseEntity documento = repositoryDocumentoAise.getDocumentoByTipoDocCadastroGeralAndNumero(idLaudo, cadastroGeralAisePK,
				idSolicitacaoAlvara);
		// A null document becomes DocumentoNaoEncontradoException, and the message names the
		// request id, not the laudo id.
		if (documento == null) {
			throw new DocumentoNaoEncontradoException("Documento " + idSolicitacaoAlvara + " não encontrado.");
		}
		return documento.isDocumentoCancelado();
	}

	@Override
	public boolean isExisteLaudoComSituacaoCancelado(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		// An empty laudo list gives false, because the emptiness check runs before anyMatch.
		return !EloListUtils.safeIsEmpty(solicitacaoAlvara.getLaudos())
				&& solicitacaoAlvara.getLaudos().stream().anyMatch(laudo -> StatusLaudoAlvara.CANCELADO.equals(laudo.getStatus()));
	}

	@Override
	public boolean contemTodosLaudosCancelados(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		// The emptiness check matters here: allMatch on an empty stream is true, so without it a
		// request with no laudos would count as fully cancelled.
		return !EloListUtils.safeIsEmpty(solicitacaoAlvara.getLaudos())
				&& solicitacaoAlvara.getLaudos().stream().allMatch(laudo -> StatusLaudoAlvara.CANCELADO.equals(laudo.getStatus()));
	}

	/**
	 * The change button is shown for the laudo type whose id is set in TIPO_LAUDO_HABILITA_ALTERACAO.
	 */
	@Override
	public boolean renderBotaoAlteracao(LaudoAlvaraEntity laudo) throws BaseException {
		// The parameter is read on every call. Long.valueOf throws NumberFormatException for a
		// null or non-numeric value.
		Long idTipoLaudo = Long.valueOf(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.TIPO_LAUDO_HABILITA_ALTERACAO));
		// Long.equals compares values, so 5L matches a tipo id of 5L. A null tipo id gives false,
		// and a null tipo laudo throws.
		return idTipoLaudo.equals(laudo.getTipoLaudo().getIdTipoLaudo());
	}

	@Override
	public boolean possuiLaudoAmbiental(SolicitacaoAlvaraEntity solicitacao) {
		return repositoryLaudoAlvara.possuiLaudoAmbiental(solicitacao);
	}

	private AndamentoLaudoAlvaraEntity novoAndamento(LaudoAlvaraEntity laudo, StatusLaudoAlvara status) {
		AndamentoLaudoAlvaraEntity andamento = new AndamentoLaudoAlvaraEntity();
		andamento.setIdLaudoAlvara(laudo);
		andamento.setStatus(status);
		andamento.setDataAndamento(new Date());
		// The principal is cast to UsuarioEntity. Any other principal type throws
		// ClassCastException, and a missing authentication throws NullPointerException.
		andamento.setUsuario((UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal());
		return andamento;
	}
}
