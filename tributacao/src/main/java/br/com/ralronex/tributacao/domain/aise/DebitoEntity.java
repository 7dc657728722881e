/*
 * Maps one row of the tribdebito table to a debt record with a composite key, many-to-one links to
 * ContenciosoEntity, FormaCorrecaoEntity, IsencaoEntity and ParcelamentoEntity rows, a read-only
 * link to CadastroGeralAiseEntity, and three owned child lists: installments (parcelas), revenues
 * and notes. Most members just carry column values. The logic sits in the methods after the
 * accessors, which read the parcelas list to derive totals, an open amount, a status text, a
 * cancellability check and revenue descriptions. Those methods assume the list and the nested
 * values of its elements are loaded and non-null, except where EloListUtils.safeIsEmpty guards the
 * list. Identity for equals and hashCode rests on the composite id alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import groovy.transform.builder.Builder;

import java.beans.ConstructorProperties;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * Persisted under the entity name Debito, so JPQL queries must use that name rather than
 * DebitoEntity. The table also rejects two rows with the same iddebito value.
 */
@Entity(name = "Debito")
@Table(name = "tribdebito", uniqueConstraints = { @UniqueConstraint(columnNames = { "iddebito" }, name = "UKIDDEBITO") })
@Builder
public class DebitoEntity implements EntityDef {
    private static final long serialVersionUID = 1180963937011749360L;

    // Composite primary key. equals and hashCode depend only on it, and getExercicio and
    // getDescricaoGuia reach the guia through it, so it must be set before any of them run.
    @EmbeddedId
    private DebitoPK id;

    // Mapped read-only: JPA never writes this column from the field, and there is no setter, so
    // the value only appears once the row is loaded. Because toString prints it, an unsaved entity
    // shows null.
    @Column(name = "IDDEBITO", updatable = false, insertable = false)
    private Long idDebito;

    // This relation and idContenciosoOrigem both target the idcontencioso key of the same table
    // through different foreign-key columns, so they can reference two different ContenciosoEntity
    // rows.
    @ManyToOne
    @JoinColumn(name = "idcontencioso", referencedColumnName = "idcontencioso")
    private ContenciosoEntity idContencioso;

    @ManyToOne
    @JoinColumn(name = "idcontenciosoorigem", referencedColumnName = "idcontencioso")
    private ContenciosoEntity idContenciosoOrigem;

    @ManyToOne
    @JoinColumn(name = "formacorrecao", referencedColumnName = "formacorrecao")
    private FormaCorrecaoEntity formaCorrecao;

    // The foreign-key column is isencaoiptu, and it joins to the isencao column of the target
    // rather than to an id column.
    @ManyToOne
    @JoinColumn(name = "isencaoiptu", referencedColumnName = "isencao")
    private IsencaoEntity isencao;

    // idparcelamento and idreparcelamento are relations to ParcelamentoEntity. They are separate
    // from the plain numeric fields parcelamento and reparcelamento further down, and
    // possuiParcelamento reads only the numeric field.
    @ManyToOne
    @JoinColumn(name = "idparcelamento", referencedColumnName = "idparcelamento")
    private ParcelamentoEntity idparcelamento;

    @ManyToOne
    @JoinColumn(name = "idreparcelamento", referencedColumnName = "idparcelamento")
    private ParcelamentoEntity idreparcelamento;

    // One-character flag columns such as this one, parcelado, constituido, convertidoIpm, move13
    // and constituidoAux hold short text codes. Only constituido is interpreted in this class,
    // through isConstituido.
    @Column(name = "REPARCELADO", length = 1)
    private String reparcelado;

    @Column(name = "PARCELADO", length = 1)
    private String parcelado;

    // Fields with no @Column annotation take their column name from the JPA provider's default
    // naming for the field name.
    private Long numeroParcela;

    // TemporalType.DATE stores only the calendar date, so any time of day set on this Date is lost
    // after a save and reload. The same holds for every field annotated this way.
    @Temporal(TemporalType.DATE)
    private Date dataLancamento;

    private String observacao;

    private String usuario;

    private Date dataInclusao;

    @Column(name = "CONSTITUIDO", length = 1)
    private String constituido;

    @Temporal(TemporalType.DATE)
    private Date dataQuitado;

    private String observacaoRevisao;

    private Long exercicioParcelamento;

    private Long parcelamento;

    private Long exercicioReparcelamento;

    private Long reparcelamento;

    @Column(name = "RECEITAFINANCIAMENTO", length = 5)
    private String receitaFinanciamento;

    @Temporal(TemporalType.DATE)
    private Date dataAtualizacao;

    @Temporal(TemporalType.DATE)
    private Date dataCorrecao;

    @Temporal(TemporalType.DATE)
    private Date dataCorrecaoIgpm;

    private Long qtdeParcelasPagas;

    private Long qtdeParcelas;

    private Long totalParcelas;

    private Long parcela88;

    private Long parcela99;

    private BigDecimal percentualIss;

    private BigDecimal valoremolremido;

    private BigDecimal descontoImposto;

    private BigDecimal descontoLei2004;

    @Column(name = "CONVERTIDOIPM", length = 1)
    private String convertidoIpm;

    private Long qtdeParcelasda;

    private String tipoConversao;

    private Long subdividaOriginal;

    // The explicit name is required because the column NUM_PARC_CONTR does not follow the field
    // name numParcContr.
    @Column(name = "NUM_PARC_CONTR")
    private Long numParcContr;

    @Temporal(TemporalType.DATE)
    private Date dataPrimeiraParcela;

    private Long grupoDebito;

    private BigDecimal descontoAuto;

    private BigDecimal descontoCorrecaoAuto;

    private BigDecimal descontoMultaAuto;

    private BigDecimal descontoJurosAuto;

    private Long exercicioRefis;

    private Long leiRefis;

    @Column(name = "MOVE13", length = 1)
    private String move13;

    private String programa;

    private String usuarioConversao;

    @Column(name = "CONSTITUIDOAUX", length = 1)
    private String constituidoAux;

    @Temporal(TemporalType.DATE)
    private Date dataContabilizacao;

    private Long processoProcon;

    private Long exercicioProcessoProcon;

    // mappedBy id.debito means each DebitoParcelaEntity holds the owning reference inside its
    // embedded id, and that side writes the foreign key. Adding an installment here without
    // setting its id.debito to this entity does not link it. With orphanRemoval, removing an
    // element from the list deletes its row on flush. Cascade ALL carries saves and deletes of
    // this entity down to every installment.
    @OneToMany(mappedBy = "id.debito", fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DebitoParcelaEntity> parcelas = new ArrayList<DebitoParcelaEntity>();

    // Follows the same ownership and cascade rules as parcelas. getDescricaoReceitas reads
    // revenues through each installment, not from this list.
    @OneToMany(mappedBy = "id.debito", fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DebitoReceitaEntity> receitas = new ArrayList<DebitoReceitaEntity>();

    // Follows the same ownership, cascade and orphan-removal rules as parcelas.
    @OneToMany(mappedBy = "id.debito", fetch = FetchType.LAZY, cascade = CascadeType.ALL, orphanRemoval = true)
    private List<DebitoObservacaoEntity> observacoesDebito = new ArrayList<DebitoObservacaoEntity>();

    // Joined on two columns and marked neither insertable nor updatable, so this relation is
    // read-only. The tipocadastro and cadastrogeral columns are never written through it, and
    // there is no setter.
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro", insertable = false, updatable = false),
        @JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral", insertable = false, updatable = false)
    })
    private CadastroGeralAiseEntity cadastroGeral;



    // No-argument constructor that JPA needs to instantiate the entity when loading rows. Here the
    // three child lists start empty from their field initializers, unlike in the all-arguments
    // constructor.
    public DebitoEntity() {
    }

    public DebitoPK getId() {
        return this.id;
    }

    // A new id changes hashCode and equals, so set it before the entity is placed in a hash-based
    // set or used as a map key.
    public void setId(DebitoPK id) {
        this.id = id;
    }

    public Long getIdDebito() {
        return this.idDebito;
    }

    public ContenciosoEntity getIdContencioso() {
        return this.idContencioso;
    }

    public void setIdContencioso(ContenciosoEntity idContencioso) {
        this.idContencioso = idContencioso;
    }

    public ContenciosoEntity getIdContenciosoOrigem() {
        return this.idContenciosoOrigem;
    }

    public void setIdContenciosoOrigem(ContenciosoEntity idContenciosoOrigem) {
        this.idContenciosoOrigem = idContenciosoOrigem;
    }

    public FormaCorrecaoEntity getFormaCorrecao() {
        return this.formaCorrecao;
    }

    public void setFormaCorrecao(FormaCorrecaoEntity formaCorrecao) {
        this.formaCorrecao = formaCorrecao;
    }

    public IsencaoEntity getIsencao() {
        return this.isencao;
    }

    public void setIsencao(IsencaoEntity isencao) {
        this.isencao = isencao;
    }

    public ParcelamentoEntity getIdparcelamento() {
        return this.idparcelamento;
    }

    public void setIdparcelamento(ParcelamentoEntity idparcelamento) {
        this.idparcelamento = idparcelamento;
    }

    public ParcelamentoEntity getIdreparcelamento() {
        return this.idreparcelamento;
    }

    public void setIdreparcelamento(ParcelamentoEntity idreparcelamento) {
        this.idreparcelamento = idreparcelamento;
    }

    public String getReparcelado() {
        return this.reparcelado;
    }

    public void setReparcelado(String reparcelado) {
        this.reparcelado = reparcelado;
    }

    public String getParcelado() {
        return this.parcelado;
    }

    public void setParcelado(String parcelado) {
        this.parcelado = parcelado;
    }

    public Long getNumeroParcela() {
        return this.numeroParcela;
    }

    public void setNumeroParcela(Long numeroParcela) {
        this.numeroParcela = numeroParcela;
    }

    public Date getDataLancamento() {
        return this.dataLancamento;
    }

    public void setDataLancamento(Date dataLancamento) {
        this.dataLancamento = dataLancamento;
    }

    public String getObservacao() {
        return this.observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getUsuario() {
        return this.usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Date getDataInclusao() {
        return this.dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public String getConstituido() {
        return this.constituido;
    }

    public void setConstituido(String constituido) {
        this.constituido = constituido;
    }

    public Date getDataQuitado() {
        return this.dataQuitado;
    }

    public void setDataQuitado(Date dataQuitado) {
        this.dataQuitado = dataQuitado;
    }

    public String getObservacaoRevisao() {
        return this.observacaoRevisao;
    }

    public void setObservacaoRevisao(String observacaoRevisao) {
        this.observacaoRevisao = observacaoRevisao;
    }

    public Long getExercicioParcelamento() {
        return this.exercicioParcelamento;
    }

    public void setExercicioParcelamento(Long exercicioParcelamento) {
        this.exercicioParcelamento = exercicioParcelamento;
    }

    public Long getParcelamento() {
        return this.parcelamento;
    }

    public void setParcelamento(Long parcelamento) {
        this.parcelamento = parcelamento;
    }

    public Long getExercicioReparcelamento() {
        return this.exercicioReparcelamento;
    }

    public void setExercicioReparcelamento(Long exercicioReparcelamento) {
        this.exercicioReparcelamento = exercicioReparcelamento;
    }

    public Long getReparcelamento() {
        return this.reparcelamento;
    }

    public void setReparcelamento(Long reparcelamento) {
        this.reparcelamento = reparcelamento;
    }

    public String getReceitaFinanciamento() {
        return this.receitaFinanciamento;
    }

    public void setReceitaFinanciamento(String receitaFinanciamento) {
        this.receitaFinanciamento = receitaFinanciamento;
    }

    public Date getDataAtualizacao() {
        return this.dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCorrecao() {
        return this.dataCorrecao;
    }

    public void setDataCorrecao(Date dataCorrecao) {
        this.dataCorrecao = dataCorrecao;
    }

    public Date getDataCorrecaoIgpm() {
        return this.dataCorrecaoIgpm;
    }

    public void setDataCorrecaoIgpm(Date dataCorrecaoIgpm) {
        this.dataCorrecaoIgpm = dataCorrecaoIgpm;
    }

    public Long getQtdeParcelasPagas() {
        return this.qtdeParcelasPagas;
    }

    public void setQtdeParcelasPagas(Long quantidadeParcelasPagas) {
        this.qtdeParcelasPagas = quantidadeParcelasPagas;
    }

    public Long getQtdeParcelas() {
        return this.qtdeParcelas;
    }

    public void setQtdeParcelas(Long quantidadeParcelas) {
        this.qtdeParcelas = quantidadeParcelas;
    }

    public Long getTotalParcelas() {
        return this.totalParcelas;
    }

    public void setTotalParcelas(Long totalParcelas) {
        this.totalParcelas = totalParcelas;
    }

    public Long getParcela88() {
        return this.parcela88;
    }

    public void setParcela88(Long parcela88) {
        this.parcela88 = parcela88;
    }

    public Long getParcela99() {
        return this.parcela99;
    }

    public void setParcela99(Long parcela99) {
        this.parcela99 = parcela99;
    }

    public BigDecimal getPercentualIss() {
        return this.percentualIss;
    }

    public void setPercentualIss(BigDecimal percentualIss) {
        this.percentualIss = percentualIss;
    }

    public BigDecimal getValoremolremido() {
        return this.valoremolremido;
    }

    public void setValoremolremido(BigDecimal valoremolremido) {
        this.valoremolremido = valoremolremido;
    }

    public BigDecimal getDescontoImposto() {
        return this.descontoImposto;
    }

    public void setDescontoImposto(BigDecimal descontoImposto) {
        this.descontoImposto = descontoImposto;
    }

    public BigDecimal getDescontoLei2004() {
        return this.descontoLei2004;
    }

    public void setDescontoLei2004(BigDecimal descontoLei2004) {
        this.descontoLei2004 = descontoLei2004;
    }

    public String getConvertidoIpm() {
        return this.convertidoIpm;
    }

    public void setConvertidoIpm(String convertidoIpm) {
        this.convertidoIpm = convertidoIpm;
    }

    public Long getQtdeParcelasda() {
        return this.qtdeParcelasda;
    }

    public void setQtdeParcelasda(Long quantidadeParcelasda) {
        this.qtdeParcelasda = quantidadeParcelasda;
    }

    public String getTipoConversao() {
        return this.tipoConversao;
    }

    public void setTipoConversao(String tipoConversao) {
        this.tipoConversao = tipoConversao;
    }

    public Long getSubdividaOriginal() {
        return this.subdividaOriginal;
    }

    public void setSubdividaOriginal(Long subdividaOriginal) {
        this.subdividaOriginal = subdividaOriginal;
    }

    public Long getNumParcContr() {
        return this.numParcContr;
    }

    public void setNumParcContr(Long numParcContr) {
        this.numParcContr = numParcContr;
    }

    public Date getDataPrimeiraParcela() {
        return this.dataPrimeiraParcela;
    }

    public void setDataPrimeiraParcela(Date dataPrimeiraParcela) {
        this.dataPrimeiraParcela = dataPrimeiraParcela;
    }

    public Long getGrupoDebito() {
        return this.grupoDebito;
    }

    public void setGrupoDebito(Long grupoDebito) {
        this.grupoDebito = grupoDebito;
    }

    public BigDecimal getDescontoAuto() {
        return this.descontoAuto;
    }

    public void setDescontoAuto(BigDecimal descontoAuto) {
        this.descontoAuto = descontoAuto;
    }

    public BigDecimal getDescontoCorrecaoAuto() {
        return this.descontoCorrecaoAuto;
    }

    public void setDescontoCorrecaoAuto(BigDecimal descontoCorrecaoAuto) {
        this.descontoCorrecaoAuto = descontoCorrecaoAuto;
    }

    public BigDecimal getDescontoMultaAuto() {
        return this.descontoMultaAuto;
    }

    public void setDescontoMultaAuto(BigDecimal descontoMultaAuto) {
        this.descontoMultaAuto = descontoMultaAuto;
    }

    public BigDecimal getDescontoJurosAuto() {
        return this.descontoJurosAuto;
    }

    public void setDescontoJurosAuto(BigDecimal descontoJurosAuto) {
        this.descontoJurosAuto = descontoJurosAuto;
    }

    public Long getExercicioRefis() {
        return this.exercicioRefis;
    }

    public void setExercicioRefis(Long exercicioRefis) {
        this.exercicioRefis = exercicioRefis;
    }

    public Long getLeiRefis() {
        return this.leiRefis;
    }

    public void setLeiRefis(Long leiRefis) {
        this.leiRefis = leiRefis;
    }

    public String getMove13() {
        return this.move13;
    }

    public void setMove13(String move13) {
        this.move13 = move13;
    }

    public String getPrograma() {
        return this.programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getUsuarioConversao() {
        return this.usuarioConversao;
    }

    public void setUsuarioConversao(String usuarioConversao) {
        this.usuarioConversao = usuarioConversao;
    }

    public String getConstituidoAux() {
        return this.constituidoAux;
    }

    public void setConstituidoAux(String constituidoAux) {
        this.constituidoAux = constituidoAux;
    }

    public Date getDataContabilizacao() {
        return this.dataContabilizacao;
    }

    public void setDataContabilizacao(Date dataContabilizacao) {
        this.dataContabilizacao = dataContabilizacao;
    }

    public Long getProcessoProcon() {
        return this.processoProcon;
    }

    public void setProcessoProcon(Long processoProcon) {
        this.processoProcon = processoProcon;
    }

    public Long getExercicioProcessoProcon() {
        return this.exercicioProcessoProcon;
    }

    public void setExercicioProcessoProcon(Long exercicioProcessoProcon) {
        this.exercicioProcessoProcon = exercicioProcessoProcon;
    }

    // Returns the live managed list, not a copy. Removing an element from it deletes that
    // installment on flush through orphanRemoval.
    public List<DebitoParcelaEntity> getParcelas() {
        return this.parcelas;
    }

    // Replaces the whole list. Each new element still needs its id.debito set to this entity,
    // because the child side owns the relation.
    public void setParcelas(List<DebitoParcelaEntity> parcelas) {
        this.parcelas = parcelas;
    }

    public List<DebitoReceitaEntity> getReceitas() {
        return this.receitas;
    }

    public void setReceitas(List<DebitoReceitaEntity> receitas) {
        this.receitas = receitas;
    }

    public List<DebitoObservacaoEntity> getObservacoesDebito() {
        return this.observacoesDebito;
    }

    public void setObservacoesDebito(List<DebitoObservacaoEntity> observacoesDebito) {
        this.observacoesDebito = observacoesDebito;
    }

    // Sums valorParcela over every installment regardless of its situation, starting from 0.00.
    // BigDecimal.add keeps the larger scale, so installments of 10.5 and 4.25 give 14.75, and an
    // empty list gives 0.00. Neither the list nor any installment's value is checked for null.
    public BigDecimal getValorTotal() {
        BigDecimal valorTotal = new BigDecimal(0).setScale(2);
        for (DebitoParcelaEntity par : parcelas) {
            valorTotal = valorTotal.add(par.getValorParcela());
        }

        return valorTotal;
    }

    // Computes the same sum as getValorTotal but only over installments for which
    // isParcelaEmAberto is true. With an open installment of 10.00 and another of 5.00 that is not
    // open, the result is 10.00.
    public BigDecimal getValorEmAberto() {
        BigDecimal valorTotal = new BigDecimal(0).setScale(2);

        for (DebitoParcelaEntity parcela : parcelas) {
            if (parcela.isParcelaEmAberto()) {
                valorTotal = valorTotal.add(parcela.getValorParcela());
            }
        }

        return valorTotal;
    }

    // True only when constituido equals the short text of SimNaoEnum.SIM. A null or any other
    // value gives false, never null, even though the return type is Boolean.
    public Boolean isConstituido() {
        return SimNaoEnum.SIM.getShortText().equals(this.constituido);
    }

    // The hash uses only id: 31 plus the id's hash, or 31 when id is null. Changing id while the
    // entity sits in a HashSet or as a map key leaves it in the wrong bucket.
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }

    // Two instances are equal when they have exactly the same runtime class and equal ids. Two
    // unsaved entities whose ids are both null count as equal.
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DebitoEntity other = (DebitoEntity) obj;
        if (this.id == null) {
            if (other.id != null)
                return false;
        } else if (!this.id.equals(other.id))
            return false;
        return true;
    }

    // Prints only idDebito, a plain field, so it never touches the lazy collections or relations.
    @Override
    public String toString() {
        return "DebitoEntity(idDebito=" + this.getIdDebito() + ")";
    }

    // Starts true and clears the flag for any installment whose situation type is outside the
    // accepted pair; the loop never stops early. An empty list returns true. Every installment
    // needs a non-null situacaoDebito, tipoSituacaoParcela and inner type value, because the chain
    // is followed without checks.
    public boolean isTodasParcelasCanceladasOuEstornadas() {
        boolean parcelaCancelada = true;

        // tipos de situação 7 e 32 são aceitos; qualquer outro marca a parcela como não cancelada
        for (DebitoParcelaEntity par : this.parcelas) {
            if ((par.getSituacaoDebito().getTipoSituacaoParcela().getTipoSituacaoParcela().compareTo(Long.valueOf(7L)) == 0)
                    || (par.getSituacaoDebito().getTipoSituacaoParcela().getTipoSituacaoParcela().compareTo(Long.valueOf(32L)) == 0))
                continue;
            parcelaCancelada = false;
        }

        return parcelaCancelada;
    }

    // Returns true only when the list is non-empty and every installment is either open or passes
    // isParcelaCanceladaOuEstornada. A single installment that is neither makes it false: open
    // plus cancelled gives true, while open plus one that is neither gives false. A null or empty
    // list gives false.
    public boolean isCancelavel() {
        if (!EloListUtils.safeIsEmpty(this.parcelas)) {
            return !this.parcelas.stream().anyMatch(p -> !p.isParcelaEmAberto() && !p.isParcelaCanceladaOuEstornada());
        }
        return Boolean.FALSE;
    }

    // Collects only the open installments into a new list, keeping list order. A null or empty
    // list yields a new empty list, so callers always get a mutable list and never null.
    // Installments that are already cancelled are left out, even though isCancelavel accepts them.
    public List<DebitoParcelaEntity> getParcelasCancelaveis() {
        if (!EloListUtils.safeIsEmpty(this.parcelas)) {
            return this.parcelas.stream()
                    .filter(p -> p.isParcelaEmAberto())
                    .collect(Collectors.toList());
        }

        return Lists.newArrayList();
    }

    // Reads the exercise year from the guia inside the composite id, so both id and its
    // guiaRecolhimento must be non-null.
    public Long getExercicio() {
        return this.getId().getGuiaRecolhimento().getExercicio();
    }

    // Picks the status text in priority order. A missing or empty list comes first. Next, any open
    // installment gives Em Aberto even if others are settled. Then, all installments passing
    // isParcelaBaixado gives Baixado, and any other mix falls through to Veja em Detalhes. For
    // example, one open and one baixado installment yields Em Aberto, while one baixado and one
    // that is neither open nor baixado yields Veja em Detalhes.
    public String getSituacaoDebito() {
        if (EloListUtils.safeIsEmpty(this.parcelas)) {
            return "Não possui parcelas";
        }

        if (!EloListUtils.safeIsEmpty(this.parcelas)) {
            if (algumaParcelaAberta(this.parcelas)) {
                return "Em Aberto";
            }

            if (todasParcelasBaixadas(this.parcelas)) {
                return "Baixado";
            }
        }

        return "Veja em Detalhes";
    }

    // allMatch returns true on an empty stream, but getSituacaoDebito only reaches this helper
    // with a non-empty list.
    private boolean todasParcelasBaixadas(List<DebitoParcelaEntity> parcelas) {
        return parcelas.stream().allMatch(p -> p.isParcelaBaixado());
    }

    private boolean algumaParcelaAberta(List<DebitoParcelaEntity> parcelas) {
        return parcelas.stream().anyMatch(p -> p.isParcelaEmAberto());
    }

    // True as soon as any installment carries a non-null numeroInscricao. An empty list gives
    // false, but a null list throws, because this method has no safeIsEmpty guard.
    public boolean isInscritoEmDividaAtiva() {
        return this.parcelas.stream().anyMatch(parcela -> parcela.getNumeroInscricao() != null);
    }

    // Tests the numeric parcelamento field through EloNumberUtils.isBiggerThanZero, not the
    // idparcelamento relation. A debt linked only through that relation is therefore not reported
    // here.
    public boolean possuiParcelamento() {
        return EloNumberUtils.isBiggerThanZero(this.parcelamento);
    }

    // Returns the first installment in list order whose numeroInscricao is set, or null when none
    // is, so callers must handle null.
    public DebitoParcelaEntity getPrimeiraParcelaComNumeroDeInscricao() {
        return this.parcelas.stream()
                .filter(p -> p.getNumeroInscricao() != null)
                .findFirst()
                .orElse(null);
    }

    public String getDescricaoGuia() {
        return getId().getGuiaRecolhimento().getDescricao();
    }

    // Walks each installment's own receitas, not this entity's receitas list, appending every
    // revenue code followed by a comma and a space, then cuts the last two characters. Codes 101
    // and 205 build "101, 205, " and return "101, 205". A code present on two installments appears
    // twice. With no revenues, the early empty-string return avoids a negative substring end.
    public String getDescricaoReceitas() {
        StringBuilder descricaoReceitas = new StringBuilder();
        this.parcelas.stream()
                .flatMap(parcela -> parcela.getReceitas().stream())
                .forEach(parcelaReceita -> {
                    descricaoReceitas.append(parcelaReceita.getId().getReceita());
                    descricaoReceitas.append(", ");
                });

        if (descricaoReceitas.length() == 0) {
            return "";
        }

        return descricaoReceitas.toString().substring(0, descricaoReceitas.length() - 2);
    }

    // Sums the valor of every installment revenue, starting from BigDecimal.ZERO, and formats the
    // total with two decimals through EloStringUtils.formatValor. This total comes from revenue
    // values, while getValorTotal sums installment values, so the two can differ. Every revenue
    // needs a non-null valor for the reduce to succeed.
    public String getValorTotalString() {
		BigDecimal valorTotal = this.parcelas.stream()
			.flatMap(parcela -> parcela.getReceitas().stream())
				.map(DebitoParcelaReceitaEntity::getValor)
				.reduce(BigDecimal.ZERO, BigDecimal::add);
		return EloStringUtils.formatValor(valorTotal, 2);
	}

    // Exposes the read-only registry relation. There is no matching setter, since the join columns
    // are not writable through it.
    public CadastroGeralAiseEntity getCadastroGeral() {
        return this.cadastroGeral;
    }

    // ConstructorProperties lists the parameter names in the exact order of the parameters, so
    // adding, removing or reordering a field means updating both together. The lists are assigned
    // as passed. A null argument leaves that collection null, and unguarded methods such as
    // getValorTotal and isInscritoEmDividaAtiva would then throw.
    @ConstructorProperties({"id", "idDebito", "idContencioso", "idContenciosoOrigem", "formaCorrecao", "isencao", "idparcelamento", "idreparcelamento", "reparcelado", "parcelado", "numeroParcela", "dataLancamento", "observacao", "usuario", "dataInclusao", "constituido", "dataQuitado", "observacaoRevisao", "exercicioParcelamento", "parcelamento", "exercicioReparcelamento", "reparcelamento", "receitaFinanciamento", "dataAtualizacao", "dataCorrecao", "dataCorrecaoIgpm", "qtdeParcelasPagas", "qtdeParcelas", "totalParcelas", "parcela88", "parcela99", "percentualIss", "valoremolremido", "descontoImposto", "descontoLei2004", "convertidoIpm", "qtdeParcelasda", "tipoConversao", "subdividaOriginal", "numParcContr", "dataPrimeiraParcela", "grupoDebito", "descontoAuto", "descontoCorrecaoAuto", "descontoMultaAuto", "descontoJurosAuto", "exercicioRefis", "leiRefis", "move13", "programa", "usuarioConversao", "constituidoAux", "dataContabilizacao", "processoProcon", "exercicioProcessoProcon", "parcelas", "receitas", "observacoesDebito", "cadastroGeral"})
    public DebitoEntity(DebitoPK id, Long idDebito, ContenciosoEntity idContencioso, ContenciosoEntity idContenciosoOrigem, FormaCorrecaoEntity formaCorrecao, IsencaoEntity isencao, ParcelamentoEntity idparcelamento, ParcelamentoEntity idreparcelamento, String reparcelado, String parcelado, Long numeroParcela, Date dataLancamento, String observacao, String usuario, Date dataInclusao, String constituido, Date dataQuitado, String observacaoRevisao, Long exercicioParcelamento, Long parcelamento, Long exercicioReparcelamento, Long reparcelamento, String receitaFinanciamento, Date dataAtualizacao, Date dataCorrecao, Date dataCorrecaoIgpm, Long qtdeParcelasPagas, Long qtdeParcelas, Long totalParcelas, Long parcela88, Long parcela99, BigDecimal percentualIss, BigDecimal valoremolremido, BigDecimal descontoImposto, BigDecimal descontoLei2004, String convertidoIpm, Long qtdeParcelasda, String tipoConversao, Long subdividaOriginal, Long numParcContr, Date dataPrimeiraParcela, Long grupoDebito, BigDecimal descontoAuto, BigDecimal descontoCorrecaoAuto, BigDecimal descontoMultaAuto, BigDecimal descontoJurosAuto, Long exercicioRefis, Long leiRefis, String move13, String programa, String usuarioConversao, String constituidoAux, Date dataContabilizacao, Long processoProcon, Long exercicioProcessoProcon, List<DebitoParcelaEntity> parcelas, List<DebitoReceitaEntity> receitas, List<DebitoObservacaoEntity> observacoesDebito, CadastroGeralAiseEntity cadastroGeral) {
        this.id = id;
        this.idDebito = idDebito;
        this.idContencioso = idContencioso;
        this.idContenciosoOrigem = idContenciosoOrigem;
        this.formaCorrecao = formaCorrecao;
        this.isencao = isencao;
        this.idparcelamento = idparcelamento;
        this.idreparcelamento = idreparcelamento;
        this.reparcelado = reparcelado;
        this.parcelado = parcelado;
        this.numeroParcela = numeroParcela;
        this.dataLancamento = dataLancamento;
        this.observacao = observacao;
        this.usuario = usuario;
        this.dataInclusao = dataInclusao;
        this.constituido = constituido;
        this.dataQuitado = dataQuitado;
        this.observacaoRevisao = observacaoRevisao;
        this.exercicioParcelamento = exercicioParcelamento;
        this.parcelamento = parcelamento;
        this.exercicioReparcelamento = exercicioReparcelamento;
        this.reparcelamento = reparcelamento;
        this.receitaFinanciamento = receitaFinanciamento;
        this.dataAtualizacao = dataAtualizacao;
        this.dataCorrecao = dataCorrecao;
        this.dataCorrecaoIgpm = dataCorrecaoIgpm;
        this.qtdeParcelasPagas = qtdeParcelasPagas;
        this.qtdeParcelas = qtdeParcelas;
        this.totalParcelas = totalParcelas;
        this.parcela88 = parcela88;
        this.parcela99 = parcela99;
        this.percentualIss = percentualIss;
        this.valoremolremido = valoremolremido;
        this.descontoImposto = descontoImposto;
        this.descontoLei2004 = descontoLei2004;
        this.convertidoIpm = convertidoIpm;
        this.qtdeParcelasda = qtdeParcelasda;
        this.tipoConversao = tipoConversao;
        this.subdividaOriginal = subdividaOriginal;
        this.numParcContr = numParcContr;
        this.dataPrimeiraParcela = dataPrimeiraParcela;
        this.grupoDebito = grupoDebito;
        this.descontoAuto = descontoAuto;
        this.descontoCorrecaoAuto = descontoCorrecaoAuto;
        this.descontoMultaAuto = descontoMultaAuto;
        this.descontoJurosAuto = descontoJurosAuto;
        this.exercicioRefis = exercicioRefis;
        this.leiRefis = leiRefis;
        this.move13 = move13;
        this.programa = programa;
        this.usuarioConversao = usuarioConversao;
        this.constituidoAux = constituidoAux;
        this.dataContabilizacao = dataContabilizacao;
        this.processoProcon = processoProcon;
        this.exercicioProcessoProcon = exercicioProcessoProcon;
        this.parcelas = parcelas;
        this.receitas = receitas;
        this.observacoesDebito = observacoesDebito;
        this.cadastroGeral = cadastroGeral;
    }
}
