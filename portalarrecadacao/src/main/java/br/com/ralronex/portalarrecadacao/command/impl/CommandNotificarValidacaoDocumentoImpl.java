/*
 * Builds an email-queue entry saying that one document of a licence request has changed situation,
 * then tries to send it straight away through the email service. If the send throws BaseException,
 * the entry is logged and saved through the queue repository instead.
 * setSolicitacaoAlvaraDocumentoEntity must be called before execute, because execute reads the
 * document's request, type and situation without null checks. Prototype scope gives each lookup of
 * the bean its own instance, so the document field is not shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.common.log.EloDefaultLogger;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandNotificarValidacaoDocumento;
import br.com.ralronex.portalarrecadacao.domain.FilaEnvioEmailSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaEnvioEmailSolicitacaoEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaEnvioEmailSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvEnviaEmailAlteracoesSolicitacao;

import com.google.common.collect.Lists;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandNotificarValidacaoDocumento")
@Scope("prototype")
public class CommandNotificarValidacaoDocumentoImpl extends EloDefaultLogger implements CommandNotificarValidacaoDocumento {

	@Resource
	private RepositoryFilaEnvioEmailSolicitacaoAlvara repositoryFilaEnvioEmailSolicitacaoAlvara;
	
	@Resource
    private SrvEnviaEmailAlteracoesSolicitacao srvEnviaEmailAlteracoesSolicitacao;
	
	private SolicitacaoAlvaraDocumentoEntity documento;
	
	@Override
	public void execute() throws BaseException {
		FilaEnvioEmailSolicitacaoAlvaraEntity filaEnvio = new FilaEnvioEmailSolicitacaoAlvaraEntity();
        // The id comes from the repository sequence before any send is tried, so the entry already
        // has an id if it ends up being saved in the catch block.
        filaEnvio.setId(repositoryFilaEnvioEmailSolicitacaoAlvara.getSequence());
        filaEnvio.setSolicitacaoAlvara(documento.getSolicitacaoAlvara());
        filaEnvio.setTipoEnvioEmail(TipoFilaEnvioEmailSolicitacaoEnum.VALIDACAO_DOCUMENTO);
        // The observation is an HTML paragraph with the document type description and the
        // situation description in bold. For type "X" and situation "Y" it reads "<p>Documento
        // <b>X</b> alterado para situação de <b>Y</b>.</p>".
        String observacao = String.format("<p>Documento <b>%s</b> alterado para situação de <b>%s</b>.</p>",
        							this.documento.getTipoDocumento().getDescricao(), this.documento.getSituacao().getDescricao());
        filaEnvio.setObservacao(observacao);
        
        try {
            srvEnviaEmailAlteracoesSolicitacao.enviaEmailDireto(this.documento.getSolicitacaoAlvara(),
                    Lists.newArrayList(filaEnvio));
        } catch (BaseException e) {
            logger.info("FALHA NO ENVIO DE EMAIL >>>");
            logger.error(e.getMessage(), e);
            // The entry is persisted only when sending fails with BaseException. On success
            // nothing is saved here, and any other exception type propagates without saving.
            repositoryFilaEnvioEmailSolicitacaoAlvara.saveOrUpdate(filaEnvio);
        }
	}
	
	@Override
	public void setSolicitacaoAlvaraDocumentoEntity(SolicitacaoAlvaraDocumentoEntity documento) {
		this.documento = documento;
	}
}
