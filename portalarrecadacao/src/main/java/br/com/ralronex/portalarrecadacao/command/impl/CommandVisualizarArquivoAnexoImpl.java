/*
 * Fetches the bytes of an attached file from SrvAnexosSolicitacaoVo using a URL and a token, and
 * hands them out through getArquivo. Both setUrl and setToken should precede execute, which sends
 * the two values in that order. getArquivo returns the same array the service produced, not a
 * copy.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVisualizarArquivoAnexo;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVisualizarArquivoAnexo")
@Scope("prototype")
public class CommandVisualizarArquivoAnexoImpl implements CommandVisualizarArquivoAnexo{

    private String url;
    /**
     * Null until execute has stored the service's result.
     */
    private byte[] arquivo;
    private String token;

    @Resource
    private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;

    @Override
    public void execute() throws BaseException {
        
        arquivo = srvAnexosSolicitacaoVo.getDocumentoAnexo(url, token);
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public byte[] getArquivo() {
        return this.arquivo;
    }

    @Override
    public void setToken(String token) {
       this.token = token;
    }
}
