/*
 * Lists the statuses a consultation or request can take, each pairing a short sigla with a display
 * text, and converts between the two. Every lookup scans values() in declaration order. fromString
 * matches the sigla ignoring case, while the text lookups match exactly and fall back to an empty
 * string. Two curated subsets feed the text-list methods. One is a fixed three-status list for
 * consultations. The other is a larger, text-sorted list for requests, whose content depends on
 * UtilsController.isIntegracaoSimplificadaRedeSim and whose BaseException reaches callers.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public enum SituacaoConsultaPreviaRedeSimEnum implements Serializable {
    AGUARDANDO_SOLICITACAO("AS", "Aguardando Solicitação"),
    ANALISE("AN", "Análise"),
    DEFERIDO("DEF", "Deferido"),
    INDEFERIDO("IND", "Indeferido"),
    ERRO("ERR", "Erro"),
    EXIGENCIA("EX", "Exigência"),
    RESP_EXIGENCIA("REX", "Resposta Exigência"),
    ENCAMINHADO_VISTORIA("EV", "Encaminhado Vistoria"),
    DEBITOS_GERADOS("DG", "Débitos Gerados"),
    DEBITOS_ENVIADOS("DE", "Débitos Enviados"),
    DEBITO_PAGO("DP", "Débito Pago"),
    CADASTRO_ANALISE("CA", "Cadastro em Análise"),
    ALVARA_EMITIDO("AE", "Alvará Emitido"),
    ALVARA_FUNCIONAMENTO_PROVISORIO("AFP", "Alvará de Funcionamento Provisório"),
    ALVARA_PROVISORIO_LAUDO("APL", "Alvará Provisório Laudo"),
    LAUDOS_LIBERADOS("LL", "Laudos Liberados Definitivos"),
    ANULADO("ANU", "Anulado pelo sistema"),
    SUSPENSO("SUS", "Documento Suspenso"),
    ALVARA_ENVIADO("AV", "Alvará Enviado"),
    ALVARA_FUNCIONAMENTO_PROVISORIO_ENVIADO("AFV", "Alvará de Funcionamento Provisório Enviado"),
    SOLICITACAO_INCONSISTENTE("SI", "Solicitação Inconsistente"),
    CONSULTA_INDEFERIDA("CI", "Consulta Indeferida"),
    CONSULTA_INCONSISTENTE("CIN", "Consulta Inconsistente"),
    RESTRICAO_CADASTRAL("RC", "Restrição Cadastral"),
    INSCRICAO_ENVIADA("IE", "Inscrição Municipal Enviada"),
    INSCRICAO_GERADA("IG", "Inscrição Municipal Gerada"),
    CADASTRO_GERADO_LIBERDADE_ECONOMICA("CGL", "Cadastro Gerado para Liberdade Econômica"),
    CADASTRO_GERADO_MODO_SIMPLIFICADO("MS", "Cadastro Gerado/Atualizado pelo Modo Simplificado"),
    CADASTRO_GERADO_MEI("MEI", "Cadastro gerado para MEI"),
    NAO_PROCESSADO("NP", "Registro não processado"),
    AGUARDANDO_GERACAO_DEBITO("AGD", "Aguardando geração do débito"),
    TERMO_DISPENSA_GERADO("TDG", "Termo de Dispensa Gerado"),
    TERMO_DISPENSA_ENVIADO("TDE", "Termo de Dispensa Enviado"),
    SOLICITACAO_BAIXA("BX", "Solicitação de Baixa"),
    SOLICITACAO_BAIXA_FINALIZADA("BXF", "Solicitação de Baixa Finalizada"),
    ENDERECO_ALTERADO("EA", "Endereço Alterado"),
    ENDERECO_INCONSISTENTE("EI", "Endereço Inconsistente");

    /**
     * sigla is the short code read by fromString and getTextFromSigla. texto is the display label
     * read by the text lookups and used as the sort key.
     */
    private String sigla;
    private String texto;

    SituacaoConsultaPreviaRedeSimEnum(String sigla, String texto) {
        this.sigla = sigla;
        this.texto = texto;
    }

    public String getSigla() {
        return sigla;
    }

    public String getTexto() {
        return texto;
    }

    /**
     * Matches the sigla ignoring case, so "def" and "DEF" both give DEFERIDO. A null or unknown
     * sigla gives null rather than an exception.
     */
    public static SituacaoConsultaPreviaRedeSimEnum fromString(String sigla) {
        if (sigla != null) {
            for (final SituacaoConsultaPreviaRedeSimEnum situacao : SituacaoConsultaPreviaRedeSimEnum.values()) {
                if (sigla.equalsIgnoreCase(situacao.sigla)) {
                    return situacao;
                }
            }
        }
        return null;
    }

    /**
     * Matches the display text exactly and case-sensitively, so "Débito Pago" yields "DP" but
     * "débito pago" yields an empty string. A null text also ends at the empty string, because
     * equals(null) is false.
     */
    public static String getSiglaFromText(String text) {
        for (final SituacaoConsultaPreviaRedeSimEnum situacao : SituacaoConsultaPreviaRedeSimEnum.values()) {
            if (situacao.getTexto().equals(text)) {
                return situacao.getSigla();
            }
        }
        return "";
    }

    /**
     * Works as the reverse of getSiglaFromText, with the same empty-string fallback. Here equals
     * is called on the argument, so sigla must not be null. "AE" yields "Alvará Emitido".
     */
    public static String getTextFromSigla(String sigla) {
        for (final SituacaoConsultaPreviaRedeSimEnum situacao : SituacaoConsultaPreviaRedeSimEnum.values()) {
            if (sigla.equals(situacao.getSigla())) {
                return situacao.getTexto();
            }
        }
        return "";
    }

    /**
     * Converts element by element, keeping order and size, so ["Análise", "xyz"] becomes ["AN",
     * ""].
     */
    public static List<String> getSiglaFromText(List<String> text) {
        List<String> siglaFromText = new ArrayList<>();
        for (String t : text) {
            siglaFromText.add(getSiglaFromText(t));
        }

        return siglaFromText;
    }

    /**
     * Builds a new, unsorted list on every call, in the fixed order ANALISE, DEFERIDO, INDEFERIDO,
     * so callers can modify it without affecting later calls.
     */
    public static List<SituacaoConsultaPreviaRedeSimEnum> getSituacoesConsultaRedeSim() {
        List<SituacaoConsultaPreviaRedeSimEnum> situacoes = new ArrayList<>();

        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ANALISE);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.DEFERIDO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO);

        return situacoes;
    }

    /**
     * Builds a fresh list on each call. It starts with ANALISE, adds the mode-specific statuses,
     * then 28 fixed ones, giving 30 entries in simplified mode and 31 otherwise. DEFERIDO, ERRO,
     * ALVARA_PROVISORIO_LAUDO, SOLICITACAO_BAIXA and SOLICITACAO_BAIXA_FINALIZADA never appear.
     */
    public static List<SituacaoConsultaPreviaRedeSimEnum> getSituacoesSolicitacaoRedeSim() throws BaseException {
        List<SituacaoConsultaPreviaRedeSimEnum> situacoes = new ArrayList<>();

        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ANALISE);

        // Simplified integration swaps ENCAMINHADO_VISTORIA and CADASTRO_ANALISE for
        // CADASTRO_GERADO_MODO_SIMPLIFICADO, so the two modes never share these statuses. A
        // BaseException from this check aborts the whole call.
        if (UtilsController.isIntegracaoSimplificadaRedeSim()) {
            situacoes.add(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_MODO_SIMPLIFICADO);
        } else {
            situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA);
            situacoes.add(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_ANALISE);
        }

        // The insertion order from here on does not affect the result, because the list is sorted
        // by text before it is returned.
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.EXIGENCIA);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.RESP_EXIGENCIA);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.DEBITO_PAGO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.DEBITOS_GERADOS);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.DEBITOS_ENVIADOS);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.LAUDOS_LIBERADOS);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ANULADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ALVARA_EMITIDO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.SUSPENSO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ALVARA_ENVIADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO_ENVIADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.CONSULTA_INDEFERIDA);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.CONSULTA_INCONSISTENTE);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.RESTRICAO_CADASTRAL);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_LIBERDADE_ECONOMICA);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_GERACAO_DEBITO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_MEI);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_GERADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_ENVIADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ENDERECO_ALTERADO);
        situacoes.add(SituacaoConsultaPreviaRedeSimEnum.ENDERECO_INCONSISTENTE);

        // String natural order is case-sensitive and compares UTF-16 values, so uppercase sorts
        // before lowercase. "Cadastro Gerado para Liberdade Econômica" therefore precedes
        // "Cadastro gerado para MEI", and "Alvará Emitido" precedes "Análise" because 'l' is below
        // 'n'.
        return situacoes.stream()
                .sorted(Comparator.comparing(SituacaoConsultaPreviaRedeSimEnum::getTexto))
                .collect(Collectors.toList());
    }

    /**
     * Maps the consultation subset to its display texts in the same fixed order, giving
     * ["Análise", "Deferido", "Indeferido"].
     */
    public static List<String> getTiposSituacoesConsultaTexto() {
        List<String> tiposSituacoes = new ArrayList<>();

        for (SituacaoConsultaPreviaRedeSimEnum situacaoEnum : SituacaoConsultaPreviaRedeSimEnum.getSituacoesConsultaRedeSim()) {
            tiposSituacoes.add(situacaoEnum.getTexto());
        }

        return tiposSituacoes;
    }

    /**
     * Returns the display texts of the request subset, which is already sorted by text, so the
     * output stays in that order. A BaseException from the mode check propagates.
     */
    public static List<String> getTiposSituacoesSolicitacaoTexto() throws BaseException {
        List<String> tiposSituacoes = new ArrayList<>();

        for (SituacaoConsultaPreviaRedeSimEnum situacaoEnum : SituacaoConsultaPreviaRedeSimEnum.getSituacoesSolicitacaoRedeSim()) {
            tiposSituacoes.add(situacaoEnum.getTexto());
        }

        return tiposSituacoes;
    }
}
