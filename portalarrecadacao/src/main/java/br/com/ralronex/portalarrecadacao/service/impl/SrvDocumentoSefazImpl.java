/*
 * Adds and removes Sefaz documents while keeping each one paired with a linked alvará request
 * document. Adding validates, assigns a sequence id when none is set, and creates the linked
 * document for the authenticated user through SrvSolicitacaoAlvara before saving the Sefaz record.
 * Removing deletes the Sefaz record first and then the linked document, if there is one.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySefazDocumento;
import br.com.ralronex.portalarrecadacao.service.SrvDocumentoSefaz;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import javax.annotation.Resource;

@EloService(value = "srvDocumentoSefaz")
public class SrvDocumentoSefazImpl implements SrvDocumentoSefaz {

    @Resource
    private RepositorySefazDocumento repositorySefazDocumento;
    
    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
    
    @Resource
    private SrvUsuario srvUsuario;
    
    /**
     * The order matters: validation fails before any sequence is used, and the linked document is
     * created and attached before saveOrUpdate, so the stored Sefaz record already points at it.
     */
    @Override
    public void adicionarDocumentoSefaz(SefazDocumentoEntity documentoSefaz) throws ValidacaoException {
        documentoSefaz.validar();

        atribuirId(documentoSefaz);

        documentoSefaz.setSolicitacaoAlvaraDocumento(criarSolicitacaoAlvaraDocumento(documentoSefaz));

        repositorySefazDocumento.saveOrUpdate(documentoSefaz);
    }

    /**
     * The linked document is derived from the Sefaz document and stamped with the currently
     * authenticated user. The instance returned by adicionarSolicitacaoAlvaraDocumento is what
     * gets attached, not the locally built one.
     */
    private SolicitacaoAlvaraDocumentoEntity criarSolicitacaoAlvaraDocumento(SefazDocumentoEntity documentoSefaz) {
         UsuarioEntity usuarioAutenticado = srvUsuario.getUsuarioAutenticado();
        SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento = documentoSefaz.toSolicitacaoAlvaraDocumento(usuarioAutenticado);

        return srvSolicitacaoAlvara.adicionarSolicitacaoAlvaraDocumento(solicitacaoAlvaraDocumento);
    }

    /**
     * An existing id is kept, so saving a document that was already stored updates it rather than
     * drawing a new sequence value.
     */
    private void atribuirId(SefazDocumentoEntity documentoSefaz) {
        if (documentoSefaz.getId() == null) {
            documentoSefaz.setId(repositorySefazDocumento.getSequence());
        }
    }

    @Override
    public void removerDocumentoSefaz(SefazDocumentoEntity documentoSefaz) {
        // The link is read before the Sefaz record is removed, so the linked document can still be
        // deleted afterwards.
        SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento = documentoSefaz.getSolicitacaoAlvaraDocumento();

        repositorySefazDocumento.remove(documentoSefaz);

        // Documents saved without a link skip the second removal.
        if (solicitacaoAlvaraDocumento != null) {
            srvSolicitacaoAlvara.removerSolicitacaoAlvaraDocumento(solicitacaoAlvaraDocumento);
        }
    }

}
