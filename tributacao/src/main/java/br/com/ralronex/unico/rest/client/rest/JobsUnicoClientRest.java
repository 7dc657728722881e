/*
 * Checks whether the remote unification job has finished by reading its status and comparing it
 * with COMPLETED, ignoring letter case.
 */
package br.com.ralronex.unico.rest.client.rest;

import br.com.ralronex.unico.rest.UnicoClientRest;
import br.com.ralronex.unico.rest.domain.dto.UnificacaoStatusDto;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class JobsUnicoClientRest {
    @Resource
    private UnicoClientRest unicoClient;
    
    public boolean isIntegradoTotal() throws UnicoClientException {
        UnificacaoStatusDto unificacaoStatus = unicoClient.doGet("/jobs/Unificação/status", UnificacaoStatusDto.class);
        
        // Any status other than COMPLETED in any letter case, for example RUNNING, gives false.
        return "COMPLETED".equalsIgnoreCase(unificacaoStatus.getStatus());
    }
}
