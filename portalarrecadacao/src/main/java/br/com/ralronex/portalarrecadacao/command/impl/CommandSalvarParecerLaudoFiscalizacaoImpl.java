/*
 * Records an inspection opinion on a license report. execute looks up the report and the user
 * named in the injected DTO. When validarProcesso accepts the DTO, it builds a new progress entry
 * carrying one unresolved observation and applies the validity-date rules in inserirData. It then
 * saves the entry, copies the entry's status onto the report and saves the report. The DTO must be
 * set through setProcessoFiscalizacaoAndamentoLaudoDTO before execute, and
 * getAndamentoLaudoAlvaraEntity returns the saved entry afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParecerLaudoFiscalizacao;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoAndamentoLaudoEntity;
import br.com.ralronex.portalarrecadacao.domain.ProcessoFiscalizacaoEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.exception.DataInvalidaException;
import br.com.ralronex.portalarrecadacao.exception.StatusLaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.ProcessoFiscalizacaoAndamentoLaudoDTO;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;

import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarParecerLaudoFiscalizacao")
@Scope("prototype")
public class CommandSalvarParecerLaudoFiscalizacaoImpl implements CommandSalvarParecerLaudoFiscalizacao {

    /**
     * Input for execute, holding the report id, user CPF/CNPJ, status code, description, inspector
     * name, dates and URL; it must be set before execute runs.
     */
    private ProcessoFiscalizacaoAndamentoLaudoDTO processo;
    /**
     * Result of the last successful execute; stays null when validarProcesso returns false.
     */
    private AndamentoLaudoAlvaraEntity andamentoLaudoAlvara;

    @Resource
    private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara;

    @Override
    public void execute() throws BaseException {
        // Facades are fetched from SpringContext at call time rather than injected. Both lookups
        // run before validarProcesso, so they happen even when nothing is saved afterwards.
        FacadeLaudoAlvara facadeLaudo = SpringContext.getBean(FacadeLaudoAlvara.class);

        LaudoAlvaraEntity laudo = facadeLaudo.findLaudoById(processo.getLaudo());

        FacadeUsuario facadeUsuario = SpringContext.getBean(FacadeUsuario.class);
        UsuarioEntity usuario = facadeUsuario.getUsuarioAlvaraLaudoByUsuarioCpfCnpj(processo.getUsuario());

        // A false result (missing DTO, report id or status code) skips all saving. An unknown
        // status code throws StatusLaudoNaoEncontradoException instead.
        if (validarProcesso()) {

            // The same date is used for the entry and its observation, so both carry one
            // timestamp; without a DTO date it falls back to the current moment.
            Date dataParecer = processo.getDataParecer() != null ? processo.getDataParecer() : new Date();

            AndamentoLaudoAlvaraEntity andamento = new AndamentoLaudoAlvaraEntity();
            andamento.setIdLaudoAlvara(laudo);
            // validarProcesso has already checked that this code maps to a known status, so the
            // status set here is not null.
            andamento.setStatus(StatusLaudoAlvara.fromCodigo(processo.getSituacao()));
            andamento.setDescricao(processo.getDescricao());
            andamento.setDataAndamento(dataParecer);
            andamento.setUsuario(usuario);
            andamento.setNomeVistoriante(processo.getFiscal());
            // The linked inspection process carries only the DTO's URL (see
            // getProcessoFiscalizacaoVo) and is tied back to this entry.
            andamento.setProcessoFiscalizacao(ProcessoFiscalizacaoEntity.of(andamento, getProcessoFiscalizacaoVo()));

            // The observation copies the entry's description, user and date, and starts as
            // unresolved with the short text of SimNaoEnum.NAO.
            ObservacaoAndamentoLaudoEntity observacaoAndamentoLaudo = new ObservacaoAndamentoLaudoEntity();
            observacaoAndamentoLaudo.setDescricao(andamento.getDescricao());
            observacaoAndamentoLaudo.setIdAndamentoLaudoAlvara(andamento);
            observacaoAndamentoLaudo.setUsuario(usuario);
            observacaoAndamentoLaudo.setDataObservacao(dataParecer);
            observacaoAndamentoLaudo.setResolvido(SimNaoEnum.NAO.getShortText());

            andamento.getObservacoes().add(observacaoAndamentoLaudo);

            // This runs before any save, so a rejected provisional date throws
            // DataInvalidaException and neither the entry nor the report is saved by this method.
            inserirData(laudo, andamento);

            FacadeParecerDoLaudo facadeParecer = SpringContext.getBean(FacadeParecerDoLaudo.class);
            facadeParecer.salvarAndamentoLaudo(andamento);

            // The report takes its status from the entry only after the entry is saved, so the
            // report shows the latest opinion.
            laudo.setStatus(andamento.getStatus());
            SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoAlvara(laudo);

            this.andamentoLaudoAlvara = andamento;
        }
    }

    /**
     * Only two statuses touch dates; any other status leaves both validity fields unchanged. For
     * LIBERADO_PROVISORIO a date is required and is rejected only when compareTo against
     * EloDateUtils.getNowShort() is negative. A date equal to that value passes and is written to
     * both the entry and the report.
     */
    private void inserirData(LaudoAlvaraEntity laudo, AndamentoLaudoAlvaraEntity andamento) throws DataInvalidaException {
        if (StatusLaudoAlvara.LIBERADO_PROVISORIO == andamento.getStatus()) {
            if (processo.getDataProvisorio() == null) {
                throw new DataInvalidaException("Informe a data de validade para o laudo provisório");
            } else {
                if(processo.getDataProvisorio().compareTo(EloDateUtils.getNowShort()) < 0) {
                    throw new DataInvalidaException("A data não pode ser anterior a data atual");
                }
                andamento.setValidadeProvisorio(processo.getDataProvisorio());
                laudo.setDataValidade(processo.getDataProvisorio());
            }
        } else if (StatusLaudoAlvara.LIBERADO_DEFINITIVO == andamento.getStatus()) {
            // A definitive release clears the report's expiry date.
            laudo.setDataValidade(null);
        }
    }

    /**
     * Returns false without error for incomplete input, but throws when the status code is present
     * and StatusLaudoAlvara.fromCodigo finds no match.
     */
    private boolean validarProcesso() throws StatusLaudoNaoEncontradoException {
        if (processo == null || processo.getLaudo() == null || processo.getSituacao() == null) {
            return false;
        }
        StatusLaudoAlvara statusLaudoAlvara = StatusLaudoAlvara.fromCodigo(processo.getSituacao());

        if (Objects.isNull(statusLaudoAlvara)){
            throw new StatusLaudoNaoEncontradoException("O status " + processo.getSituacao() + " não existe");
        }

        return true;
    }

    @Override
    public void setProcessoFiscalizacaoAndamentoLaudoDTO(ProcessoFiscalizacaoAndamentoLaudoDTO processoFiscalizacaoAndamentoLaudo) {
        this.processo = processoFiscalizacaoAndamentoLaudo;
    }

    @Override
    public AndamentoLaudoAlvaraEntity getAndamentoLaudoAlvaraEntity() {
        return this.andamentoLaudoAlvara;
    }

    /**
     * Only the URL is copied into the value object; its other fields keep their defaults.
     */
    private ProcessoFiscalizacao getProcessoFiscalizacaoVo() {
        ProcessoFiscalizacao processoVo = new ProcessoFiscalizacao();
        processoVo.setUrl(processo.getUrl());

        return processoVo;
    }
}
