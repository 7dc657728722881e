/*
 * Serves, through a GET endpoint under /api, the list of alvará report (laudo) situations taken
 * from StatusLaudoAlvara.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.StatusLaudoAlvaraDTO;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class StatusLaudoAlvaraResource {

    @RequestMapping(value = "/laudo/situacoes", method = RequestMethod.GET)
    public ResponseEntity<List<StatusLaudoAlvaraDTO>> getSituacoes() throws BaseException {
        // No request input is read, and whatever getSituacoes returns is sent back with status
        // 200.
        return new ResponseEntity<>(StatusLaudoAlvara.getSituacoes(), HttpStatus.OK);
    }
}
