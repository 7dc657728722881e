/*
 * A JPA entity that stores one RedeSim request: the raw JSON payloads it received, its status and
 * type codes, and its links to alvará requests, indeferimentos, eventos and requirement history.
 * The derived getters turn short stored codes into text through the enums. They also pick the
 * latest linked alvará request and parse the stored JSON to decide things such as MEI
 * enquadramento, an initial event or rural property nature. The JSON-based checks assume the
 * matching text field was filled in first. Equality and hash code use only id, so two instances
 * that both have a null id compare equal.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.EnquadramentoEmpresaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosConsultaPrevia;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Natureza_imovel;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Empresa;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.hibernate.annotations.Type;

import static br.com.ralronex.tributacao.enumerator.SimNaoEnum.getNaoShortText;
import static br.com.ralronex.util.list.EloListUtils.safeIsEmpty;
import static java.lang.Boolean.TRUE;
import static java.util.Objects.nonNull;
import static java.util.Optional.of;
import static java.util.Optional.ofNullable;

@Data
@EqualsAndHashCode(of = "id")
@Entity(name = "SolicitacaoRedeSim")
@Table(name = "tribSolicitacaoRedeSim")
public class SolicitacaoRedeSimEntity implements EntityDef {

    /**
     * Compared with co_tipo_natureza from either JSON payload; both rural checks treat this value
     * as rural.
     */
    private static final String TIPO_NATUREZA_RURAL = "1";
    /**
     * There is no generator annotation, so the id is assigned, not generated, and must be set
     * before the entity is persisted.
     */
    @Id
    private Long id;
    /**
     * JSON of the prior consultation, parsed with Gson by isRuralArquivoConsulta.
     */
    @Column(columnDefinition = "text")
    private String arquivoConsulta;
    /**
     * JSON of the company data, parsed by PortalUtils.normalizeJson in isMei and isMeiInicial, and
     * by Jackson in isRuralArquivoEmpresa.
     */
    @Column(columnDefinition = "text")
    private String arquivoDadosEmpresa;
    private Date dataSolicitacao;
    /**
     * Holds a sigla of SituacaoConsultaPreviaRedeSimEnum; the isSituacao* checks call equals on
     * it, so it must be non-null before they run.
     */
    private String situacao;
    private String protocolo;
    /**
     * Holds a sigla matched by getTextFromTipo and getTipoDescricao; getTextFromTipo dereferences
     * it and requires it to be non-null.
     */
    private String tipo;
    /**
     * Cascades every operation through the join table; setSolicitacaoAlvara keeps at most one
     * entry per alvará number.
     */
    @ManyToMany(cascade = {CascadeType.ALL})
    @JoinTable(name = "TRIBSOLICITACAOREDESIMALVARA",
            joinColumns = @JoinColumn(name = "solicitacaoRedeSim"),
            inverseJoinColumns = @JoinColumn(name = "solicitacaoAlvara"))
    private List<SolicitacaoAlvaraEntity> solicitacoesAlvara = new ArrayList<>();
    /**
     * Holds the Sim/Não short text; isIndeferido and getIndeferidoDescricao read it.
     */
    private String indeferido;
    private String motivoIndeferimento;
    private String resposta;
    @ManyToMany(cascade = {CascadeType.ALL})
    @JoinTable(name = "TRIBSOLICITACAOINDEFERIMENTO",
            joinColumns = @JoinColumn(name = "idSolicitacaoRedeSim"),
            inverseJoinColumns = @JoinColumn(name = "IDINDEFERIMENTO"))
    private List<IndeferimentoRedeSimEntity> indeferimentos = new ArrayList<>();
    @ManyToMany(cascade = {CascadeType.ALL})
    @JoinTable(name = "TRIBSOLICITACAOREDESIMEVENTO",
            joinColumns = @JoinColumn(name = "idSolicitacaoRedeSim"),
            inverseJoinColumns = @JoinColumn(name = "evento"))
    private List<EventoRedeSimEntity> eventos = new ArrayList<>();
    /**
     * Persist, merge and Hibernate's save-update cascade (the DAOs save a request the session holds with
     * saveOrUpdate, which cascades no persist). Removing a historico from this list does not delete it.
     */
    @OneToMany(mappedBy = "solicitacaoRedeSim", cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<HistoricoExigenciaRedeSimEntity> historicosExigencias = new ArrayList<>();
    @Column(columnDefinition = "text")
    private String observacao;
    private String invalidado;
    /**
     * Stored by enum constant name; isRenovarAlvaraProvisorio checks it.
     */
    @Enumerated(EnumType.STRING)
    private TipoAlvaraEnum alvaraEnviado;
    private Long idRespostaConsulta;
    private String tipoLogradouro;
    private String endereco;
    private String numero;
    private String bairro;
    private String complemento;
    private String usuarioTramitacao;
    private Date dataTramitacao;
    private String cpfSolicitante;
    private String cnpjEmpresa;

    /**
     * Inverse side of the one-to-one, so the baixa request owns the foreign key;
     * isSolicitacaoBaixa is true only while this reference is loaded and set.
     */
    @OneToOne(mappedBy = "solicitacaoRedeSim")
    private SolicitacaoBaixaRedeSimEntity solicitacaoBaixaRedeSim;

    public boolean isSolicitacaoBaixa() {
        return Objects.nonNull(solicitacaoBaixaRedeSim);
    }

    /**
     * Mapped with Hibernate's BooleanType and never null; new instances start active.
     */
    @Column(nullable = false)
    @Type(type = "org.hibernate.type.BooleanType")
    private boolean ativo = TRUE;

    /**
     * New requests start as not sent, using the Não short text, so isInscricaoEnviada returns
     * false until this is changed.
     */
    private String inscricaoEnviada = getNaoShortText();

    private Long cep;
    /**
     * Not persisted; it keeps its value only for the life of the in-memory instance.
     */
    @Transient
    private ImprimirTaxasAlvara imprimirTaxasAlvara;

    public boolean isAtivo() {
        return ativo;
    }

    public String getIndeferidoDescricao() {
        // A null code gives an empty string rather than a lookup.
        return indeferido == null ? "" : SimNaoEnum.fromString(indeferido).toLongString();
    }

    public String getTipoDescricao() {
        return TipoSolicitacaoAlvaraEnum.fromString(tipo).toLongString();
    }

    /**
     * Scans the enum for a matching sigla; an unknown code comes back unchanged, and a null
     * situacao returns null.
     */
    public String getTextFromSituacao() {
        for (SituacaoConsultaPreviaRedeSimEnum situacaoEnums : SituacaoConsultaPreviaRedeSimEnum.values()) {
            if (nonNull(situacao) && situacao.equals(situacaoEnums.getSigla())) {
                return situacaoEnums.getTexto();
            }
        }
        return situacao;
    }

    /**
     * Falls back to the raw code when no enum sigla matches.
     */
    public String getTextFromTipo() {
        for (TipoSolicitacaoRedeSimEnum tipoEnums : TipoSolicitacaoRedeSimEnum.values()) {
            if (tipo.equals(tipoEnums.getSigla())) {
                return tipoEnums.getTexto();
            }
        }
        return tipo;
    }


    public boolean isIndeferido() {
        return SimNaoEnum.equalSim(indeferido);
    }

    public boolean isSituacaoEncaminhadoVistoria() {
        return situacao.equals(SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA.getSigla());
    }

    public boolean isSituacaoNaoProcessada() {
        return situacao.equals(SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO.getSigla());
    }

    public boolean isSituacaoInconsistente() {
        return situacao.equals(SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE.getSigla());
    }

    public boolean isSituacaoAnalise() {
        return situacao.equals(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());

    }

    /**
     * Returns the linked request with the highest alvará number, so for numbers 10 and 12 it
     * returns the one with 12; an empty list gives null. Comparator.comparing throws if any
     * element's number is null.
     */
    public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
        return solicitacoesAlvara
                .stream()
                .max(Comparator.comparing(SolicitacaoAlvaraEntity::getSolicitacaoAlvara)).orElse(null);
    }

    /**
     * Replaces any entry with the same number and then appends, so a list holding 5 and 7 given a
     * new 7 ends as 5 and the new 7. An incoming request with no number removes nothing.
     */
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        // A null or empty list is replaced by a fresh ArrayList before the removal runs.
        if (safeIsEmpty(solicitacoesAlvara)) {
            solicitacoesAlvara = Lists.newArrayList();
        }
        solicitacoesAlvara.removeIf(
                solicitacao -> Objects.nonNull(solicitacao.getSolicitacaoAlvara())
                        && Objects.nonNull(solicitacaoAlvara.getSolicitacaoAlvara())
                        && solicitacao.getSolicitacaoAlvara().compareTo(
                        solicitacaoAlvara.getSolicitacaoAlvara()
                ) == 0
        );
        solicitacoesAlvara.add(solicitacaoAlvara);
    }

    public boolean temSolicitacaoAlvara() {
        return nonNull(getSolicitacaoAlvara());
    }

    /**
     * Parses the company JSON twice, once inside isMei and once here. Both checks must hold, and a
     * failure is rethrown with a new message that carries only the original exception's cause.
     */
    public boolean isMeiInicial() throws SolicitacaoAlvaraRedeSimException {
        try {
            return isMei() && isEventoInicial(PortalUtils.normalizeJson(arquivoDadosEmpresa));
        } catch (SolicitacaoAlvaraRedeSimException e) {
            throw new SolicitacaoAlvaraRedeSimException("Ocorreu uma falha, verificar o enquadramento da empresa.", e.getCause());
        }
    }

    public boolean isMei() throws SolicitacaoAlvaraRedeSimException {
        try {
            SolicitacaoAlvaraRedeSimDTO solicitacao = PortalUtils.normalizeJson(arquivoDadosEmpresa);
            // co_enquadramento arrives as text; a non-numeric value throws NumberFormatException,
            // which the catch below does not handle.
            Integer enquadramento = new Integer(solicitacao.getDados_solicitacao().getEmpresa().getCo_enquadramento());
            // The enquadramento counts as MEI only when the enum's sigla is "M".
            if (EnquadramentoEmpresaEnum.fromCodigo(enquadramento).getSigla().equals("M")) {
                return Boolean.TRUE;
            }
        } catch (SolicitacaoAlvaraRedeSimException e) {
            throw new SolicitacaoAlvaraRedeSimException("Ocorreu uma falha ai verificar o enquadramento da empresa", e.getCause());
        }

        return Boolean.FALSE;
    }

    /**
     * True for any situacao outside the three listed codes, including null, because each
     * comparison starts from the enum constant.
     */
    public boolean isAtualizacaoCadastral() {
        return !SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO.getSigla().equals(situacao)
                && !SituacaoConsultaPreviaRedeSimEnum.CONSULTA_INDEFERIDA.getSigla().equals(situacao)
                && !SituacaoConsultaPreviaRedeSimEnum.RESTRICAO_CADASTRAL.getSigla().equals(situacao);
    }

    private boolean isEventoInicial(SolicitacaoAlvaraRedeSimDTO solicitacao) {
        // Looks only at the first RedeSim event and compares its code with 101; an empty event
        // list makes get() throw NoSuchElementException.
        return solicitacao.getDados_solicitacao().getEventos_redesim().stream().findFirst().get().getCo_evento() == 101L;
    }

    /**
     * Short-circuits, so getSolicitacaoAlvara is consulted only when the sent alvará is
     * FUNCIONAMENTO_PROVISORIO. In that case a linked request must exist, or the call dereferences
     * null.
     */
    public boolean isRenovarAlvaraProvisorio() {
        return nonNull(getAlvaraEnviado())
                && TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO.equals(getAlvaraEnviado())
                && !getSolicitacaoAlvara().isRenovacao()
                && getSolicitacaoAlvara().possuiNumeroAlvara();
    }

    public boolean isRuralArquivoEmpresa() throws SolicitacaoAlvaraRedeSimException {
        try {
            // Jackson parses the JSON into a tree, which DadosSolicitacao.of then maps.
            JsonNode jsonNode = new ObjectMapper().readTree(arquivoDadosEmpresa);
            // Any missing step from company to address to property nature ends the chain and gives
            // false.
            return of(DadosSolicitacao.of(jsonNode))
                    .map(DadosSolicitacao::getEmpresa)
                    .map(Empresa::getEndereco)
                    .map(br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco::getNatureza_imovel)
                    .map(Natureza_imovel::getCo_tipo_natureza)
                    .map(codigo -> TIPO_NATUREZA_RURAL.equals(codigo))
                    .orElse(Boolean.FALSE);
        } catch (Exception e) {
            // Every failure, including parse errors and a null result from DadosSolicitacao.of, is
            // wrapped here with the original exception as its cause.
            throw new SolicitacaoAlvaraRedeSimException("Ocorreu uma falha ao verificar se a empresa é rural", e);
        }
    }

    public boolean isRuralArquivoConsulta() {
        // Nothing is caught here, so a Gson parse failure propagates as an unchecked exception.
        ConsultaPreviaDTO consultaPreviaDTO = new Gson().fromJson(arquivoConsulta, ConsultaPreviaDTO.class);
        // Missing consultation data, address or nature gives false instead of throwing.
        return ofNullable(consultaPreviaDTO.getDados_consulta_previa())
                .map(DadosConsultaPrevia::getEndereco)
                .map(br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco::getNatureza_imovel)
                .map(Natureza_imovel::getCo_tipo_natureza)
                .map(codigo -> TIPO_NATUREZA_RURAL.equals(codigo))
                .orElse(Boolean.FALSE);
    }

    public boolean isInscricaoEnviada() {
        return SimNaoEnum.equalSim(inscricaoEnviada);
    }

    public String getTipoInscricaoAlvara() {
        // Returns an empty string when there is no linked request or it has no inscrição type.
        return ofNullable(getSolicitacaoAlvara())
                .map(SolicitacaoAlvaraEntity::getTipoDeInscricao)
                .map(TipoInscricaoAlvaraEntity::getDescricao)
                .orElse("");

    }

    /**
     * Returns a boxed Boolean that is false whenever the latest request, its mobiliário record or
     * that record's cadastro geral is missing.
     */
    public Boolean isEnderecoCadastroGeralValido() {
        return ofNullable(getSolicitacaoAlvara())
                .map(SolicitacaoAlvaraEntity::getCadastroMobiliario)
                .map(CadastroMobiliarioEntity::getCadastroGeral)
                .map(CadastroGeralAiseEntity::isEnderecoValido)
                .orElse(Boolean.FALSE);

    }

}
