/*
 * Persists a generated alvará document and looks it up again by id. salvarArquivoAlvara wraps the
 * bytes in an EloArquivoEntity and takes ids for the file and for the link entity from two
 * separate repository sequences. It then links that file to the alvará request and the AISE
 * document, and saves the link entity through saveOrUpdate.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryArquivoDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvArquivoDocumentoAlvara;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EloArquivoEntity;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService(value = "srvArquivoDocumentoAlvara")
@Scope("prototype")
public class SrvArquivoDocumentoAlvaraImpl extends EloLogger implements SrvArquivoDocumentoAlvara {

    @Resource
    private RepositoryArquivoDocumentoAlvara repositoryArquivoDocumentoAlvara;

    /**
     * The file name is built from the request's number, so request number N gives "Alvará
     * Localização - N". The creation date is the server clock at the moment of saving. The
     * returned entity is the same instance that was passed to saveOrUpdate.
     */
    @Override
    public ArquivoDocumentoAlvaraEntity salvarArquivoAlvara(byte[] documento, SolicitacaoAlvaraEntity solicitacaoAlvara, DocumentoAiseEntity documentoAise) {
        EloArquivoEntity eloArquivo = EloArquivoEntity.of(documento);

        eloArquivo.setId(repositoryArquivoDocumentoAlvara.getSequenceEloArquivo());
        eloArquivo.setNome(String.format("Alvará Localização - %s", solicitacaoAlvara.getNumeroSolicitacaoExercicio()));
        eloArquivo.setDataCriacao(new Date());

        ArquivoDocumentoAlvaraEntity arquivoDocumentoAlvara = new ArquivoDocumentoAlvaraEntity();

        arquivoDocumentoAlvara.setId(repositoryArquivoDocumentoAlvara.getSequence());
        arquivoDocumentoAlvara.setSolicitacao(solicitacaoAlvara);
        arquivoDocumentoAlvara.setDocumento(documentoAise);
        arquivoDocumentoAlvara.setEloArquivo(eloArquivo);

        repositoryArquivoDocumentoAlvara.saveOrUpdate(arquivoDocumentoAlvara);

        return arquivoDocumentoAlvara;
    }

    @Override
    public ArquivoDocumentoAlvaraEntity buscarArquivoPeloIdArquivoDocumento(Long id) {
        // Delegates directly to the repository's load method with the link entity's id, not the id
        // of the EloArquivoEntity.
        return repositoryArquivoDocumentoAlvara.load(id);
    }

    public void setRepositoryArquivoDocumentoAlvara(RepositoryArquivoDocumentoAlvara repositoryArquivoDocumentoAlvara) {
        this.repositoryArquivoDocumentoAlvara = repositoryArquivoDocumentoAlvara;
    }

}
