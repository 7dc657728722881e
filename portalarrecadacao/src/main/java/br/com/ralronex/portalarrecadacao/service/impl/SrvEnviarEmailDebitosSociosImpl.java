/*
 * Finds the mobiliary registrations with outstanding debts that belong to the partners listed in
 * an alvará request's social contract, and emails a notice listing them. enviarEmail drives the
 * flow. getCadastrosComDebitosDeSocios looks up registrations by each partner's CPF/CNPJ and keeps
 * those flagged by the debt check. getMensagemEmailDebitosSocios renders them as an HTML table,
 * and the facade taken from SpringContext sends the message. No email is built when the list is
 * empty, and a BaseException raised during the flow is logged instead of thrown.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvEnviarEmailDebitosSocios;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

@EloService("srvEnviarEmailDebitosSocios")
public class SrvEnviarEmailDebitosSociosImpl extends EloLogger implements SrvEnviarEmailDebitosSocios {

    @Resource
    private RepositoryDebitoParcela repositoryDebitoParcela;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
    
    @Override
    public List<CadastroMobiliarioEntity> getCadastrosComDebitosDeSocios(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // The result starts empty and stays empty when the request has no social contract, so
        // callers get an empty list, never null.
        List<CadastroMobiliarioEntity> cadastrosMobiliariosPossuemDebitos = new ArrayList<>();
        if(solicitacao.getContratoSocial() != null){
           for(SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa : solicitacao.getContratoSocial().getPessoas()){
                // One partner's CPF/CNPJ may return several registrations. A registration reached
                // through more than one partner entry is added once per entry, because the list is
                // not deduplicated.
                List<CadastroMobiliarioEntity> cadastrosMobiliarios = repositoryCadastroMobiliario.cadastrosMobiliariosByCpfCnpj(solicitacaoContratoSocialPessoa.getPessoa().getCnpjCpf());
                for(CadastroMobiliarioEntity cm : cadastrosMobiliarios){
                    // The debt check is keyed by the general registration's composite id, its tipo
                    // and codigo.
                    Boolean possuiDebitos = repositoryDebitoParcela.verificaDebitos(cm.getCadastroGeral().getId().getTipo(), cm.getCadastroGeral().getId().getCodigo());
                    if(possuiDebitos) cadastrosMobiliariosPossuemDebitos.add(cm);
                } 
           }
        }
        return cadastrosMobiliariosPossuemDebitos;
    }

    @Override
    public void enviarEmail(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        try{
            List<CadastroMobiliarioEntity> cadastrosMobiliariosPossuemDebitos = getCadastrosComDebitosDeSocios(solicitacao);
            // safeIsEmpty guards the send: when no registration has debts, nothing is emailed.
            if(!EloListUtils.safeIsEmpty(cadastrosMobiliariosPossuemDebitos)){
                EmailVo email = new EmailVo();
                email.setAssunto("Débitos de Sócios - Solicitação " + solicitacao.getNumeroSolicitacaoExercicio());
                // The HTML body passes through replaceTemplates with HTML_ACENTOS_TEMPLATE before
                // it is set as the message.
                email.setMensagem(EloStringUtils.replaceTemplates(getMensagemEmailDebitosSocios(solicitacao,cadastrosMobiliariosPossuemDebitos), EloStringUtils.HTML_ACENTOS_TEMPLATE));
                // The facade is looked up from the Spring context at call time instead of being
                // injected as a field.
                SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmail(email);
            }
        }
        catch(BaseException e){
            // The exception is logged and not rethrown, so a failed lookup or send does not reach
            // the caller of enviarEmail.
            logger.error("Erro ao enviar e-mail de notificação de débitos de sócios");
        }
    }

    @Override
    public String getMensagemEmailDebitosSocios(SolicitacaoAlvaraEntity solicitacao,List<CadastroMobiliarioEntity> cadastrosMobiliariosPossuemDebitos){
        // Builds a fixed layout: a greeting, a paragraph naming the request number, a table with
        // one row per registration, and a closing signature with a no-reply note.
        StringBuilder mensagem = new StringBuilder();
        mensagem.append("<div style='font-family: Arial, times, Serif;'>");
            mensagem.append("<b>Prezado(a) Sr.(a):</b>");
            mensagem.append("<br>");
            mensagem.append("<br>");
            mensagem.append(String.format("<p>Foram encontrados débitos de sócios na solicitação <b>%s.</b>", solicitacao.getNumeroSolicitacaoExercicio()));
            mensagem.append("</p>");
            mensagem.append("<table style='text-align: center;' border=1 cellspacing=0 cellpadding=5>");
                mensagem.append("<tr>");
                    mensagem.append("<th>Tipo</th>");
                    mensagem.append("<th>Cadastro</th>");
                    mensagem.append("<th>Pessoa</th>");
                    mensagem.append("<th>CPF/CNPJ</th>");
                mensagem.append("</tr>");
                // Rows follow the list's order, and an empty list yields only the header row.
                // Example: two registrations give two tr rows under the Tipo, Cadastro, Pessoa and
                // CPF/CNPJ headers.
                for(CadastroMobiliarioEntity cm : cadastrosMobiliariosPossuemDebitos){
                    mensagem.append("<tr>");
                        mensagem.append(String.format("<td>%s</td>", cm.getCadastroGeral().getId().getTipo()));
                        mensagem.append(String.format("<td>%s</td>", cm.getCadastroGeral().getId().getCodigo()));
                        // Name and CPF/CNPJ are read from the person on the general registration,
                        // not from the partner entry that led to it.
                        mensagem.append(String.format("<td>%s</td>", cm.getCadastroGeral().getPessoa().getNome()));
                        mensagem.append(String.format("<td>%s</td>", cm.getCadastroGeral().getPessoa().getCnpjCpf()));
                    mensagem.append("</tr>");
                }
            mensagem.append("</table>");
            mensagem.append("<br>");
            mensagem.append("<br>");
            mensagem.append("Atenciosamente,");
            mensagem.append("<br>");
            mensagem.append("<p><b>Alvará Online</b></p>");
            mensagem.append("<br>");
            mensagem.append("<br>");
            mensagem.append("<h5>Obs.: Esta é uma mensagem automática, por favor não responda este e-mail.</h5>");
        mensagem.append("</div>");
        return mensagem.toString();
    }

}
