/*
 * Command that finds the stored RedeSim document request matching an incoming request DTO. execute
 * reads the model type code and the protocol from the DTO. With a type code, it checks that the
 * code maps to a known document model and then queries by protocol and type. Without one, it loads
 * every request of the protocol and keeps those whose stored JSON, parsed back into a DTO, has the
 * same hash code as the incoming one. Either way the lowest-id match wins, and getSolicitacaoDoc
 * returns it, or null if nothing matched.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandFindSolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ModeloDocumentoNotFoundException;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;

import com.google.gson.Gson;

import java.util.Comparator;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloCommand("commandFindSolicitacaoDocRedeSim")
@Scope("prototype")
public class CommandFindSolicitacaoDocRedeSimImpl implements CommandFindSolicitacaoDocRedeSim {

    private SolicitacaoDocumentosDTO solicitacaoDocumentosDTO;

    private SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim;

    @Autowired
    private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;

    public void execute() throws BaseException {

        // The DTO has to be set through setSolicitacaoDTO first, and its
        // dados_solicitacao_documento part has to be non-null, or these reads throw
        // NullPointerException.
        Integer tipoModeloDocumento = solicitacaoDocumentosDTO.getDados_solicitacao_documento()
                .getCo_tipo_modelo_documento();
        String protocolo = solicitacaoDocumentosDTO.getDados_solicitacao_documento().getCo_protocolo_redesim();

        if (Objects.nonNull(tipoModeloDocumento)) {

            ModeloDocumentoRedeSimEnum modeloDocumento = ModeloDocumentoRedeSimEnum.fromCodigo(tipoModeloDocumento);

            // A code that fromCodigo cannot map aborts execute with
            // ModeloDocumentoNotFoundException before any query runs, and solicitacaoDocRedeSim
            // keeps its prior value.
            if (Objects.isNull(modeloDocumento)) {
                throw new ModeloDocumentoNotFoundException(
                        String.format("Não foi possível localizar o modelo de documento tipo: %d", tipoModeloDocumento));
            }

            solicitacaoDocRedeSim = this.findByDataBase(protocolo, tipoModeloDocumento);

        } else {
            solicitacaoDocRedeSim = this.findByHasCode(protocolo);
        }
    }

    private SolicitacaoDocRedeSimEntity findByDataBase(final String protocolo, final Integer tipoModeloDocumento) {
        // The Integer is unboxed and widened to long for the repository. With several rows, min by
        // id picks the earliest: for example, ids 7 and 3 yield 3, and no rows yield null.
        return this.repositorySolicitacaoDocRedeSim
                .findSolicitacaoDocumentoByProtocoloAndTipoDocumento(protocolo, (long) tipoModeloDocumento).stream()
                .min(Comparator.comparing(SolicitacaoDocRedeSimEntity::getId)).orElse(null);
    }

    private SolicitacaoDocRedeSimEntity findByHasCode(final String protocolo) {

        Gson gson = new Gson();

        return this.repositorySolicitacaoDocRedeSim
                .findSolicitacaoDocumentoByProtocoloAndTipoDocumento(protocolo, null).stream().filter(solicitacaoDoc -> {

                    SolicitacaoDocumentosDTO dto = gson
                            .fromJson(JsonUtils.sanitize(solicitacaoDoc.getArquivoSolicitacao()),
                                    SolicitacaoDocumentosDTO.class);

                    // A row matches only on hashCode equality, so the outcome depends on
                    // SolicitacaoDocumentosDTO's hashCode reflecting its content. Each stored JSON
                    // is passed through JsonUtils.sanitize before Gson parses it.
                    return dto.hashCode() == this.solicitacaoDocumentosDTO.hashCode();
                }).min(Comparator.comparing(SolicitacaoDocRedeSimEntity::getId)).orElse(null);
    }

    @Override
    public void setSolicitacaoDTO(SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) {
        this.solicitacaoDocumentosDTO = solicitacaoDocumentosDTO;
    }

    @Override
    public SolicitacaoDocRedeSimEntity getSolicitacaoDoc() {
        return solicitacaoDocRedeSim;
    }
}
