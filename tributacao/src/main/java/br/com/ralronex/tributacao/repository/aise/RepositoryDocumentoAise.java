/*
 * Declares storage and lookup of DocumentoAiseEntity: two save methods, a Long sequence, flush, a
 * load by the composite DocumentoPK, and queries keyed by CadastroGeralAisePK, exercicio and
 * document codes that return an entity, a List or a String.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoPK;

import java.util.List;

public interface RepositoryDocumentoAise extends RepositoryDef {

    public DocumentoAiseEntity saveOrUpdate(DocumentoAiseEntity documento);

    /**
     * Has the same parameter and return types as saveOrUpdate above.
     */
    public DocumentoAiseEntity salvar(DocumentoAiseEntity documento);

    public Long getSequence();

    public String buscaCodAutenticidadeAlvaraLocalizacao(Long exercicio, Long codDocumento);

    public void flush();

    public List<DocumentoAiseEntity> getDataEmissaoHabitese(CadastroGeralAisePK cadastroGeralPK);

    public String findTipoCertidaoByDocumento(Long exercicio, Long documento, Long tipoDocumento);

    public DocumentoAiseEntity getUltimoDocumentoEmitido(CadastroGeralAisePK cadastroGeralPK, Long idTipoDocumento);

    /**
     * Filters by a List of establishment-type ids as well as the cadastro key, yet returns a
     * single entity.
     */
    public DocumentoAiseEntity getLicencaSanitariaMaisRecente(CadastroGeralAisePK cadastroGeralPK, List<Long> idsTipoEstabelecimento);

    public DocumentoAiseEntity load(DocumentoPK pk);

    /**
     * Needs three keys together: the document-type id, the cadastro key and the numero.
     */
    public DocumentoAiseEntity getDocumentoByTipoDocCadastroGeralAndNumero(Long idTipoDocumento,
                                                                           CadastroGeralAisePK cadastroGeralPK, Long numero);
}
