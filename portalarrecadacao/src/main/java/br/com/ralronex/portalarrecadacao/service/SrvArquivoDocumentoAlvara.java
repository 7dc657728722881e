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
	 * @param documento
	 * @param solicitacaoAlvara
	 * @param documentoAise 
	 */
	public ArquivoDocumentoAlvaraEntity salvarArquivoAlvara(byte[] documento,
			SolicitacaoAlvaraEntity solicitacaoAlvara, DocumentoAiseEntity documentoAise);

	/**
	 * Recupera um arquivo de alvará pelo id do arquivo
	 * 
	 * @param idArquivo
	 */
	public ArquivoDocumentoAlvaraEntity buscarArquivoPeloIdArquivoDocumento(
			Long idArquivo);

}
