/*
 * Asks a remote API to index one general registry record. It POSTs an empty JSON request through
 * the shared RestTemplate to "cadastro-geral/populate-index/{id}" under the given base URL.
 * Failures are logged and not rethrown, so callers carry on whatever the outcome.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.tributacao.service.SrvIndexacaoCadastroPortal;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service("srvIndexacaoCadastroPortal")
public class SrvIndexacaoCadastrosPortalImpl implements SrvIndexacaoCadastroPortal {

    private static final Log LOGGER = LogFactory.getLog(SrvIndexacaoCadastrosPortalImpl.class);

    private static final String ENDPOINT_POPULATE_INDEX_CADASTRO_GERAL = "cadastro-geral/populate-index";

    @Resource
    private RestTemplate restTemplate;

    @Override
    public void indexarCadastroTributosApi(Long idCadastro, String urlWebService) {
        try {
            LOGGER.info("TRIBUTOS API - PROCESSO DE INDEXAÇÃO DO CADASTRO GERAL ::: " + idCadastro);

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);

            LOGGER.info(String.format("TRIBUTOS API - INÍCIO - INDEXAÇÃO DO CADASTRO GERAL %d", idCadastro));

            // No separator is inserted, so the base must already end in one; for example, "base/"
            // with id 15 gives "base/cadastro-geral/populate-index/15". The reply body is
            // discarded through Void.
            restTemplate.exchange(String.format("%s%s/%d", urlWebService, ENDPOINT_POPULATE_INDEX_CADASTRO_GERAL, idCadastro), HttpMethod.POST, new HttpEntity<>(headers), Void.class);

            LOGGER.info(String.format("TRIBUTOS API - FIM - INDEXAÇÃO DO CADASTRO GERAL %d", idCadastro));
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
    }


}
