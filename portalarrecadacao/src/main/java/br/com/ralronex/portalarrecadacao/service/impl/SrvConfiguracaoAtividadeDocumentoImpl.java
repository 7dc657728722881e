/*
 * Validates and saves the configuration that links a document type to an activity configuration.
 * salvar runs validarConfiguracaoAtividadeDocumento before persisting. Validation rejects a
 * document type that is already tied to the activity's inscription type, or that is already listed
 * among the activity's documents with the same tipo. Both checks are also offered separately
 * through the service interface and use three repositories between them.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividadeDocumento;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import javax.annotation.Resource;

@EloService("srvConfiguracaoAtividadeDocumento")
public class SrvConfiguracaoAtividadeDocumentoImpl implements SrvConfiguracaoAtividadeDocumento {

    @Resource
    private RepositoryConfiguracaoAtividade repositoryConfiguracaoAtividade;

    @Resource
    private RepositoryConfiguracaoAtividadeDoc repositoryConfiguracaoAtividadeDoc;

    @Resource
    private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;

    /**
     * Saving happens only after validation returns, so a rejected entity never reaches the
     * repository.
     */
    @Override
    public ConfiguracaoAtividadeDocumentoEntity salvar(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDocumento) throws ValidacaoException {
        validarConfiguracaoAtividadeDocumento(configuracaoAtividadeDocumento);

        return this.repositoryConfiguracaoAtividadeDoc.save(configuracaoAtividadeDocumento);
    }

    public void validarConfiguracaoAtividadeDocumento(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDocumento)
            throws ValidacaoException {
        ValidacaoException ve = new ValidacaoException();

        // The entity's own validar runs first, before any repository query.
        configuracaoAtividadeDocumento.validar();

        // The inscription type is read from the parent activity configuration, so that
        // configuration must be set on the document entry.
        if (isPossuiTipoDocEmTipoDocInscricaoAlvara(configuracaoAtividadeDocumento.getTipoDocumento(),
                configuracaoAtividadeDocumento.getConfiguracaoAtividade().getTipoInscricao())) {
            ve.adicionarMensagem("Este tipo de documento já está configurado para este tipo de inscrição.");
        } else if (existeTipoDocumentoAdicionado(configuracaoAtividadeDocumento)) {
            ve.adicionarMensagem("Este tipo de documento já adicionado.");
        }

        ve.lancarException();
    }

    @Override
    public boolean isPossuiTipoDocEmTipoDocInscricaoAlvara(TipoDocumentoEntity tipoDocumento, String tipoInscricao) {
        return this.repositoryTipoDocTipoInscricaoAlvara.isExisteTipoDocumento(tipoDocumento, tipoInscricao);
    }

    @Override
    public boolean existeTipoDocumentoAdicionado(ConfiguracaoAtividadeDocumentoEntity configuracaoAtividadeDocumento) {
        // Reloads the activity configuration by id and then its documents, so the comparison uses
        // the stored documents and not those on the incoming object.
        ConfiguracaoAtividadeEntity configuracaoAtividade = this.repositoryConfiguracaoAtividade
                .load(configuracaoAtividadeDocumento.getConfiguracaoAtividade().getIdConfiguracaoAtividade());

        configuracaoAtividade = this.repositoryConfiguracaoAtividade.carregarDocumentos(configuracaoAtividade);

        // A missing configuration or an empty document list gives false. Otherwise a match needs
        // both the same document type and the same tipo, so the same type under a different tipo
        // is allowed.
        if (configuracaoAtividade != null && !EloListUtils.safeIsEmpty(configuracaoAtividade.getDocumentosAtividade())
                && configuracaoAtividade.getDocumentosAtividade().stream().anyMatch(doc -> doc.getTipoDocumento()
                        .equals(configuracaoAtividadeDocumento.getTipoDocumento()) && doc.getTipo().equals(configuracaoAtividadeDocumento.getTipo()))) {
            return true;
        }
        return false;
    }

}
