/*
 * Turns one RedeSim document status message (StatusDocumentos) into a laudo progress entry, then
 * archives the raw message. processarAndamento resolves the RedeSim request by protocol, the laudo
 * type by model code, and the matching laudo within the request's alvará. It maps the situação
 * code to a laudo status, overrides it when a validity date is present, and appends any exigências
 * to the description. The result is saved through srvLaudoAlvara and the repositories. The
 * protected lookup methods and setters let subclasses or tests replace each step and dependency.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.StatusDocumentos;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Exigencia;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryDocumentoRedeSimLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySituacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.gson.Gson;

import java.net.URISyntaxException;
import java.util.Date;

import javax.annotation.Resource;

@EloService("srvAndamentoLaudoRedeSim")
public class SrvAndamentoLaudoRedeSimImpl extends EloLogger implements SrvAndamentoLaudoRedeSim {

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	@Resource
	private RepositoryDocumentoRedeSimLaudoAlvara repositoryDocumentoRedeSimLaudoAlvara;
	@Resource
	private RepositorySituacaoDocRedeSim repositorySituacaoDocRedeSim;
    @Resource
    private SrvLaudoAlvara srvLaudoAlvara;
    @Resource
    private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;
    @Resource
    private RepositoryAndamentoLaudoRedeSim repositoryAndamentoLaudoRedeSim;
    @Resource
    private RepositoryLaudoAlvara repositoryLaudoAlvara;
    @Resource
    private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara;

    /**
     * Protected setters allow the injected repositories to be swapped without the container.
     */
    protected void setRepositoryAndamentoLaudoAlvara(RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara) {
        this.repositoryAndamentoLaudoAlvara = repositoryAndamentoLaudoAlvara;
    }

    protected void setRepositoryDocumentoRedeSimLaudoAlvara(
            RepositoryDocumentoRedeSimLaudoAlvara repositoryDocumentoRedeSimLaudoAlvara) {
        this.repositoryDocumentoRedeSimLaudoAlvara = repositoryDocumentoRedeSimLaudoAlvara;
    }

    protected void setRepositorySituacaoDocRedeSim(RepositorySituacaoDocRedeSim repositorySituacaoDocRedeSim) {
        this.repositorySituacaoDocRedeSim = repositorySituacaoDocRedeSim;
    }

    protected void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
    }

    @Override
	public AndamentoLaudoRedeSimEntity processarAndamento(StatusDocumentos statusDocumentos) throws BaseException {
		SolicitacaoRedeSimEntity solicitacaoRedeSim = getSolicitacaoRedeSim(statusDocumentos);
		TipoLaudoEntity tipoLaudoSelecionado = getTipoLaudo(statusDocumentos);
		LaudoAlvaraEntity laudoAlvaraSelecionado = getLaudoSelecionado(solicitacaoRedeSim, tipoLaudoSelecionado);		
		AndamentoLaudoAlvaraEntity andamentoLaudo = new AndamentoLaudoAlvaraEntity();
		// The id is drawn up front because the entry is handed to srvLaudoAlvara before it is
		// saved here.
		andamentoLaudo.setIdAndamentoLaudoAlvara(repositoryAndamentoLaudoAlvara.getSequence());
		andamentoLaudo.setIdLaudoAlvara(laudoAlvaraSelecionado);
		andamentoLaudo.setDataAndamento(new Date());
		// The description starts as the message's observation, which may be null; the exigência
		// step below treats null as an empty string.
		andamentoLaudo.setDescricao(statusDocumentos.getDados_documento().getDs_observacao());

		SituacaoDocRedeSimEntity situacaoDocRedeSim = getSituacaoDocRedeSim(statusDocumentos);
        
		// The status mapped from the situação code is provisional: a validity date below replaces
		// it.
		andamentoLaudo.setStatus(StatusLaudoAlvara.getStatusByCodigo(situacaoDocRedeSim.getSituacaoLaudo()));
		// No security-context user is read in this flow; every entry is attributed to the
		// integration user from the helper.
		andamentoLaudo.setUsuario(srvSolicitacaoAlvaraHelper.getUsuarioIntegraSGO());

		// Any non-empty dt_validade forces LIBERADO_PROVISORIO regardless of the mapped situação,
		// and the date must match yyyy-MM-dd. On a parse failure the error is logged and rethrown
		// as SolicitacaoAlvaraException carrying the parse exception's cause, not the exception
		// itself.
		if (!EloStringUtils.isEmpty(statusDocumentos.getDados_documento().getDt_validade())) {
		    try {
		        andamentoLaudo.setStatus(StatusLaudoAlvara.LIBERADO_PROVISORIO);
                andamentoLaudo.setValidadeProvisorio(EloDateUtils.fromAnsiDateString(statusDocumentos.getDados_documento().getDt_validade(),"yyyy-MM-dd"));
            } catch (InvalidDateString e) {
                logger.error(e.getMessage(),e);
                throw new SolicitacaoAlvaraException("Falha ao converter data de validade.", e.getCause());
            }
		}

        // Each exigência is appended as " - code : motive, ". For example, description "Obs" with
        // exigências 10 "A" and 20 "B" becomes "Obs - 10 : A,  - 20 : B, ", with the trailing
        // separator kept.
        if(!EloListUtils.safeIsEmpty(statusDocumentos.getDados_documento().getExigencias())) {
            StringBuilder descExigencia = new  StringBuilder();
            for (Exigencia exigencia : statusDocumentos.getDados_documento().getExigencias()) {
                descExigencia.append(" - ");
                descExigencia.append(exigencia.getCo_exigencia().toString()).append(" : ");
                descExigencia.append(exigencia.getDs_motivo_exigencia()).append(", ");
            }
            andamentoLaudo.setDescricao((andamentoLaudo.getDescricao() == null ? "" : andamentoLaudo.getDescricao()).concat(descExigencia.toString()));
        }

		// The laudo receives the final status before srvLaudoAlvara runs, so that service sees the
		// updated laudo.
		laudoAlvaraSelecionado.setStatus(andamentoLaudo.getStatus());
		try {
            srvLaudoAlvara.salvarAndamento(laudoAlvaraSelecionado,andamentoLaudo, solicitacaoRedeSim.getSolicitacaoAlvara());
        } catch (BaseException | URISyntaxException e) {
		    logger.error(e.getMessage(),e);
            throw new SolicitacaoAlvaraException("Falha ao salvar andamento no laudo.", e.getCause());
        }

        // Laudo and entry are saved again here after the service call, the laudo first.
        repositoryLaudoAlvara.saveOrUpdate(laudoAlvaraSelecionado);
		repositoryAndamentoLaudoAlvara.saveOrUpdate(andamentoLaudo);
		// The value returned is the archived RedeSim record of the message, not the laudo entry.
		return salvarAndamentoLaudoRedeSim(statusDocumentos);
	}

	/**
	 * The whole StatusDocumentos is serialized to JSON with Gson and stored with a new sequence id
	 * and the current date. The method returns whatever saveOrUpdate returns.
	 */
	private AndamentoLaudoRedeSimEntity salvarAndamentoLaudoRedeSim(StatusDocumentos statusDocumentos) {
		AndamentoLaudoRedeSimEntity andamento = new AndamentoLaudoRedeSimEntity();
		andamento.setId(repositoryAndamentoLaudoRedeSim.getSequence());
		andamento.setData(new Date());
		Gson gson = new Gson();
		andamento.setDocumento(gson.toJson(statusDocumentos));
		return repositoryAndamentoLaudoRedeSim.saveOrUpdate(andamento);
	}
	
    protected SituacaoDocRedeSimEntity getSituacaoDocRedeSim(StatusDocumentos statusDocumentos) {
        // The numeric situação code is widened with longValue() for the lookup by código.
        return repositorySituacaoDocRedeSim.getSituacaoByCodigo(statusDocumentos.getDados_documento().getCo_situacao().longValue());
    }

    protected LaudoAlvaraEntity getLaudoSelecionado(SolicitacaoRedeSimEntity solicitacaoRedeSim, TipoLaudoEntity tipoLaudoSelecionado) {
        // The laudo is picked from the request's alvará by the type's id; the tipo passed in must
        // be non-null.
        return solicitacaoRedeSim.getSolicitacaoAlvara().getLaudoSelecionado(tipoLaudoSelecionado.getIdTipoLaudo());
    }

    protected TipoLaudoEntity getTipoLaudo(StatusDocumentos statusDocumentos) throws LaudoNaoEncontradoException {
        // The model code is narrowed with intValue() and boxed as Long before the lookup, so only
        // its int value matters; the lookup declares LaudoNaoEncontradoException for an unknown
        // type.
        return repositoryDocumentoRedeSimLaudoAlvara.getTipoLaudo(new Long(statusDocumentos.getDados_documento().getCo_tipo_modelo_documento().intValue()));
    }

    protected SolicitacaoRedeSimEntity getSolicitacaoRedeSim(StatusDocumentos statusDocumentos) {
        // The request is found by RedeSim protocol, restricted to records of type SOLICITACAO.
        return repositoryConsultaRedeSim.getConsultaByTipo(statusDocumentos.getDados_documento().getCo_protocolo_redesim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
    }
}
