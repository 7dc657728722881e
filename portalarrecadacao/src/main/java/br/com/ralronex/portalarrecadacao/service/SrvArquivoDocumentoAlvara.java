package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;

/**
 * Stores an alvará file against a solicitation and a document type, and reads it back by file id.
 */
public interface SrvArquivoDocumentoAlvara {

	/**
	 * Salva arquivo do alvara
	 * 
	 * @param arquivo
	 * @param solicitacao
	 * @param tipoDocumento 
	 */
	public ArquivoDocumentoAlvaraEntity salvarArquivoAlvara(byte[] arquivo,
			SolicitacaoAlvaraEntity solicitacao, DocumentoAiseEntity tipoDocumento);

	/**
	 * Recupera um arquivo de alvará pelo id do arquivo
	 * 
	 * @param idArquivo
	 */
	public ArquivoDocumentoAlvaraEntity buscarArquivoPeloIdArquivoDocumento(
			Long idArquivo);

}
