/*
 * Command contract with eight setters and no getter: it gathers a SolicitacaoRedeSimEntity, an
 * exigencia history list, a situacao enum, an enviaDam flag, a modelo enum, selected debits, an
 * ImprimirTaxasAlvara and an indeferimento note.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;

import java.util.List;

public interface CommandEnviaDocumentosRedeSim extends Command {
	
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);
	
	/**
	 * Takes a whole list of history entries rather than a single one.
	 */
	public void setHistoricoExigenciaRedeSim(List<HistoricoExigenciaRedeSimEntity> historicoExigenciaRedeSim);
	
	public void setSituacao(SituacaoRespostaRedeSimEnum situacao);
	
	/**
	 * Primitive boolean, so unlike every other input here this one can never be null.
	 */
	public void setEnviaDam(boolean enviaDam);
	
	public void setModeloDocumento(ModeloDocumentoRedeSimEnum modeloDocumento);
	
	/**
	 * This list of DebitoEntity is separate from the ImprimirTaxasAlvara helper set below.
	 */
	public void setListaDebitosSelecionadosParaEnvio(List<DebitoEntity> listaDebitosSelecionadosParaEnvio);
	
	public void setTaxaAlvara(ImprimirTaxasAlvara taxaAlvara);
	
	public void setObservacaoIndeferimento(String observacaoIndeferimento);
	
}
