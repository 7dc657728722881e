/*
 * Builds and sends an HTML e-mail listing the recorded changes to an alvará request. It loads the
 * first application web configuration and does nothing when its dev flag equals "D". Otherwise it
 * writes a header with the request number (and the Rede Sim protocol for Rede Sim requests), then
 * a table with one row per change: date and time, change type and observation. It adds a link to
 * the tracking page and a fixed signature. It then sends the message from the sender stored in the
 * "REMETENTEEMAIL" general parameter to the request's e-mail address.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.FilaEnvioEmailSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvEnviaEmailAlteracoesSolicitacao;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.util.email.EloMailUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

@EloService(value = "srvEnviaEmailAlteracoesSolicitacao")
public class SrvEnviaEmailAlteracoesSolicitacaoImpl implements SrvEnviaEmailAlteracoesSolicitacao {

    /**
     * Compared against the web configuration's dev flag; a match turns enviaEmailDireto into a
     * no-op.
     */
    private static final String DESENVOLVIMENTO = "D";
    
    @Resource
    private EloMailUtils eloMailUtils;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Resource
    private RepositoryAppWebConf repositoryAppWebConf;

    @Override
    public void enviaEmailDireto(SolicitacaoAlvaraEntity solicitacao, List<FilaEnvioEmailSolicitacaoAlvaraEntity> alteracoes) throws BaseException {

        // Only the first configuration row is consulted; the flag is read from it without a null
        // check.
        AppWebConfEntity appWebConf = repositoryAppWebConf.loadFirst();

        if (!DESENVOLVIMENTO.equals(appWebConf.getDev())) {

            StringBuilder mensagem = new StringBuilder();

            mensagem.append("<div style='font-family: Arial, times, Serif;'>");

            // Accented words in the fixed text are written as HTML entities, so the body renders
            // correctly whatever charset the mail client assumes.
            mensagem.append("<p><strong>Altera&ccedil;&otilde;es na Solicita&ccedil;&atilde;o: </strong>");
            mensagem.append(solicitacao.getNumeroSolicitacaoExercicio());

            // The protocol is appended straight after the request number inside the same
            // paragraph, with no separator.
            if (solicitacao.isRedeSim()) {
                mensagem.append("<strong>Protocolo Rede Sim: </strong>").append(solicitacao.getProtocoloRedeSim());
            }

            mensagem.append("</p>");

            mensagem.append("<table style='width: 605px; height: 42px;'>");
            mensagem.append("<tbody>");

            // Header row; the third column has no title and holds each change's observation.
            mensagem.append("<tr>");
            mensagem.append("<td style='width: 194px;'><strong>Data</strong></td>");
            mensagem.append("<td style='width: 149px;'><strong>Tipo</strong></td>");
            mensagem.append("<td style='width: 261px;'>&nbsp;</td>");
            mensagem.append("</tr>");

            // Rows follow the order of the given list; an empty list sends a table with only the
            // header row.
            for (FilaEnvioEmailSolicitacaoAlvaraEntity alteracao : alteracoes) {
                mensagem.append("<tr>");

                mensagem.append("<td style='width: 194px;'>");
                // A new formatter is created for each row, giving day/month/year with 24-hour time
                // and seconds.
                mensagem.append(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(alteracao.getDataHora()));
                mensagem.append("</td>");

                mensagem.append("<td style='width: 149px;'>");
                // The type description and the observation go through replaceTemplates with
                // HTML_ACENTOS_TEMPLATE before being inserted into the HTML.
                mensagem.append(EloStringUtils.replaceTemplates(alteracao.getTipoEnvioEmail().getDescricao(), EloStringUtils.HTML_ACENTOS_TEMPLATE));
                mensagem.append("</td>");

                mensagem.append("<td style='width: 261px;'>");
                mensagem.append(EloStringUtils.replaceTemplates(alteracao.getObservacao(), EloStringUtils.HTML_ACENTOS_TEMPLATE));
                mensagem.append("</td>");

                mensagem.append("</tr>");
            }

            mensagem.append("</tbody>");
            mensagem.append("</table>");

            // The link target is the application base URL plus "/app/acompanhamento".
            mensagem.append("Para visualizar o tramite e obter mais informações <a href='").append(PortalUtils.getUrlApplicacao()).append("/app/acompanhamento'>clique aqui e faça login</a>");

            mensagem.append("<p>&nbsp;</p>");
            mensagem.append("<p>Atenciosamente,</p>");
            mensagem.append("<p><strong>Alvar&aacute; Online</strong></p>");
            mensagem.append("<p>&nbsp;</p>");

            mensagem.append("<p>&nbsp;Obs.: Esta &eacute; uma mensagem autom&aacute;tica, por favor n&atilde;o responda este e-mail.</p>");

            mensagem.append("</div>");

            // The subject repeats the request number as plain text, unlike the entity-encoded
            // body. The sender comes from the alvará-online module's "REMETENTEEMAIL" parameter,
            // and an empty list is passed as the last argument.
            eloMailUtils.sendMail(
                    repositoryParametroGeral.getParametro(PortalUtils.getModuloAlvaraonline(), "REMETENTEEMAIL"),
                    solicitacao.getEmail(),
                    null,
                    null,
                    String.format("Alterações na Solicitação: %s", solicitacao.getNumeroSolicitacaoExercicio()),
                    mensagem.toString(),
                    new ArrayList<>());

        }

    }

}
