/*
 * Exposes a read-only GET endpoint that loads an alvará solicitation by id and turns a missing
 * record into HTTP 404.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraDTO;
import br.com.ralronex.spring.SpringContext;

import java.util.Objects;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/solicitacoes")
public class SolicitacaoAlvaraResource extends BaseResource {

    /**
     * Retorna uma instância de Solicitacao dado um ID.
     *
     * @param idSolicitacao the id solicitacao
     * @return the solicitacao
     * @throws BaseException the base exception
     */
    @RequestMapping(value = "/{idSolicitacao}", method = RequestMethod.GET)
    public ResponseEntity<?> getSolicitacao(@PathVariable("idSolicitacao") Long idSolicitacao) throws BaseException {
        // The facade is fetched from the Spring context on every call instead of being injected
        // into a field, so this resource keeps no collaborator state.
        final SolicitacaoAlvaraDTO solicitacaoDto = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarById(idSolicitacao);
        // A null from carregarById is the only not-found signal, and anything the facade throws
        // propagates rather than becoming a 404.
        if(Objects.nonNull(solicitacaoDto)) {
            return new ResponseEntity(solicitacaoDto, HttpStatus.OK);
        }

        // The not-found response carries no body.
        return new ResponseEntity(HttpStatus.NOT_FOUND);
    }
}
