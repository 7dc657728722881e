/*
 * Prototype-scoped command that forwards a single attached-document value object to the attachment
 * service, which validates or invalidates it. execute produces no result of its own. The document
 * must be set with setDocAnexo before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidarDocumentoAnexoSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * {@link EloCommand} responsavel por chamar o service de validação de documentos anexados
 * 
 */
@EloCommand("commandValidarDocumentoAnexoSolicitacao")
@Scope("prototype")
public class CommandValidarDocumentoAnexoSolicitacaoImpl 
        implements CommandValidarDocumentoAnexoSolicitacao {

    /**
     * Holds the document between setDocAnexo and execute. It is not cleared afterwards, so a
     * repeated execute acts on the same document again.
     */
    private AnexoSolicitacaoRedeSimVo docAnexo;
    
    @Resource
    private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;
    
    /**
     * {@inheritDoc}
     */
    public void execute() throws BaseException {
        this.srvAnexosSolicitacaoVo.validarOuInvalidarDocumentoAnexoSolicitacao(
                this.docAnexo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDocAnexo(AnexoSolicitacaoRedeSimVo docAnexo) {
        this.docAnexo = docAnexo;
    }


}
