/*
 * Sends a response for a RedeSim request through the document service. The caller fills the fields
 * with setters, then calls execute, which picks one of two service calls. The first is a refusal
 * that carries only a text note; the second is a document send that uses every other field. The
 * refusal path is taken only when the situation is INDEFERIDO and a non-empty note is set. Any
 * other case, including INDEFERIDO with an empty note, runs the full document call with whatever
 * values were set.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandEnviaDocumentosRedeSim;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.service.SrvDocumentoRedeSim;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandEnviaDocumentosRedeSim")
@Scope("prototype")
public class CommandEnviaDocumentosRedeSimImpl implements CommandEnviaDocumentosRedeSim {

	@Resource
	private SrvDocumentoRedeSim srvDocumentoRedeSim;

	/**
	 * This is passed to both service calls, so it is needed whichever path execute takes.
	 */
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	/**
	 * This and the fields below up to listaDebitosSelecionadosParaEnvio are used only by the
	 * document path. The refusal path ignores them.
	 */
	private List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim;

	private SituacaoRespostaRedeSimEnum situacao;

	/**
	 * Being a primitive, this is false unless setEnviaDam(true) is called.
	 */
	private boolean enviaDam;

	private ModeloDocumentoRedeSimEnum modeloDocumento;

	private List<DebitoEntity> listaDebitosSelecionadosParaEnvio;

	private ImprimirTaxasAlvara imprimirTaxasAlvara;

	/**
	 * This is read only when situacao is INDEFERIDO and is ignored on every other situation.
	 */
	private String observacaoIndeferimento;

	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	public void execute() throws BaseException {
		// For example, INDEFERIDO with a note "x" goes to enviarIndeferimentoRedeSim. INDEFERIDO
		// with an empty note, or any other situacao including null, falls to enviarDocumento,
		// since INDEFERIDO.equals(null) is false.
		if (SituacaoRespostaRedeSimEnum.INDEFERIDO.equals(situacao) && !EloStringUtils.isEmpty(observacaoIndeferimento)) {
			srvDocumentoRedeSim.enviarIndeferimentoRedeSim(solicitacaoRedeSim, observacaoIndeferimento);
		} else {
			// Fields never set reach the service as null, while enviaDam reaches it as false.
			srvDocumentoRedeSim.enviarDocumento(solicitacaoRedeSim, situacao, enviaDam, 
					imprimirTaxasAlvara, historicoExigenciaRedeSim, modeloDocumento, listaDebitosSelecionadosParaEnvio);
		}
	}

	@Override
	public void setHistoricoExigenciaRedeSim(List<HistoricoExigenciaRedeSimEntity> historicoExigencia) {
		this.historicoExigenciaRedeSim = historicoExigencia;
	}

	@Override
	public void setSituacao(SituacaoRespostaRedeSimEnum situacao) {
		this.situacao = situacao;
	}

	@Override
	public void setEnviaDam(boolean enviaDam) {
		this.enviaDam = enviaDam;
	}

	@Override
	public void setModeloDocumento(ModeloDocumentoRedeSimEnum modeloDocumento) {
		this.modeloDocumento = modeloDocumento;
	}

	@Override
	public void setListaDebitosSelecionadosParaEnvio(List<DebitoEntity> listaDebitosSelecionadosParaEnvio) {
		this.listaDebitosSelecionadosParaEnvio = listaDebitosSelecionadosParaEnvio;
	}

	@Override
	public void setTaxaAlvara(ImprimirTaxasAlvara imprimirTaxaAlvara) {
		// The parameter name differs from the field, but it is stored in imprimirTaxasAlvara and
		// goes only to enviarDocumento.
		this.imprimirTaxasAlvara = imprimirTaxaAlvara;
	}

	@Override
	public void setObservacaoIndeferimento(String observacaoIndeferimento) {
		this.observacaoIndeferimento = observacaoIndeferimento;
	}
}
