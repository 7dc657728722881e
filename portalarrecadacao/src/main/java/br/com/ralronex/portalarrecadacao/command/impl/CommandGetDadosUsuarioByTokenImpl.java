/*
 * Fetches a user's data from an external HTTP service using a token and exposes it as a JSON
 * object. Callers set the module and the token, call execute, then read getResposta. The service
 * URL comes from the general parameter LINKDADOSAUSUARIOTOKEN for the given module, with the token
 * appended as a query parameter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGetDadosUsuarioByToken;
import br.com.ralronex.portalarrecadacao.exception.DadosUsuarioByTokenException;
import br.com.ralronex.portalarrecadacao.http.utils.HttpUtils;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.http.HttpResponse;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandGetDadosUsuarioByToken")
public class CommandGetDadosUsuarioByTokenImpl extends EloLogger implements CommandGetDadosUsuarioByToken {

    private String tokenTemp;
    private JSONObject object;
    private String modulo;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    public void execute() throws BaseException {
        HttpResponse response = null;
        try {
            response = HttpUtils.requestHttpGet(repositoryParametroGeral.getParametro(modulo, "LINKDADOSAUSUARIOTOKEN") + "?token=" + tokenTemp);

            // Try-with-resources closes the reader, and with it the response content stream, once
            // the line has been read.
            try (BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
                // Only the first line of the body is parsed, so the service has to return its JSON
                // on a single line.
                String pagina = rd.readLine();
                object = JSONObject.fromObject(pagina);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Every failure is wrapped in the same exception type. When this happens, object is
            // not replaced, so it stays null on a fresh instance.
            throw new DadosUsuarioByTokenException("Não foi possível obter os dados do usuário pelo token.", e);
        }
    }

    @Override
    public void setTokenTemp(String tokenTemp) {
        this.tokenTemp = tokenTemp;
    }

    @Override
    public JSONObject getResposta() {
        return object;
    }

    @Override
    public void setModulo(String modulo) {
        this.modulo = modulo;
    }

}
