/*
 * A JPA entity mapped to table tribcadastrogeral, keyed by a composite id of code and type, that
 * links to a pessoa, a bairro, a logradouro, an optional mobiliário record, exemptions and owners.
 * toCadastroGeralVo builds a CadastroGeralVo from it. It needs idUnico and the key, and it copies
 * the pessoa, the two yes/no flags, then the mobiliário data when the type is mobiliário, and
 * finally the pessoa's addresses. A nested Builder, started by novoCadastro and finished by criar,
 * collects values and copies them into a new entity through a private constructor. Equality and
 * hashing rest only on the composite key, and setComplemento cuts its input to the column length
 * declared on the field.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.syslog.annotation.EnableSyslog;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.EnderecoCadastroVo;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.logging.log4j.util.Strings;
import org.hibernate.annotations.JoinColumnOrFormula;
import org.hibernate.annotations.JoinColumnsOrFormulas;
import org.hibernate.annotations.JoinFormula;

/**
 * Representa um cadastro geral. Esta classe é uma entidade JPA.
 */
@Entity(name = "CadastroGeral")
@Table(name = "tribcadastrogeral")
@EnableSyslog
public class CadastroGeralAiseEntity implements CadastroGeralAiseDef {
    private static final long serialVersionUID = -338885737921103832L;

    /**
     * Composite key whose code and type are read by toCadastroGeralVo, isMobiliario and
     * isImobiliario; equals and hashCode compare only this value.
     */
    @EmbeddedId
    private CadastroGeralAisePK id;
    /**
     * Has no annotation, so JPA maps it by its default column; the Builder has no setter for it,
     * so entities made by criar leave it null.
     */
    private Long idKey;
    private String agencia;
    private BigDecimal anoIsencao;
    private BigDecimal banco;
    private BigDecimal cep;
    private BigDecimal codigoIsencao;
    private String codigosistemaanterior;
    /**
     * setComplemento reads this length of 200 through reflection to decide where to cut, so
     * changing it here also changes the truncation point.
     */
    @Column(length = 200)
    private String complemento;
    private String correspondenciaLocal;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAlteracao;
    @Temporal(TemporalType.DATE)
    private Date dataautorizacao;
    @Temporal(TemporalType.DATE)
    private Date dataexclusaologica;
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInclusao;
    @Temporal(TemporalType.DATE)
    private Date dataRestauracaoLogica;
    private String debitoAutomatico;
    private String englobado;
    /**
     * Holds a yes/no text flag; the no-arg constructor starts it at N, and toCadastroGeralVo marks
     * the VO as excluded only when SimNaoEnum.equalSim accepts it.
     */
    private String exclusaoLogica;
    private BigDecimal exercicioProcessoisencao;
    private BigDecimal fimIsencao;
    private String identificacao;
    private BigDecimal idVistoria;
    private String imune;
    private String isentoImposto;
    private String isentotaxa;

    /**
     * Joins column motivoExclusaoLogica of this table to the motivoexclusaologica column of the
     * referenced entity.
     */
    @OneToOne
    @JoinColumn(name = "motivoExclusaoLogica", referencedColumnName = "motivoexclusaologica")
    private MotivoExclusaoLogicaEntity motivoExclusaoLogica;

    private String motivoIsencao;
    private String numero;
    private BigDecimal pessoaCorrespondencia;
    private BigDecimal processoIsencao;
    private Long sequenciaEndereco;
    private String suspensoEmissao;
    @Column
    private String usuario;
    private BigDecimal valorReducaoImposto;
    private BigDecimal valorReducaoTaxa;
    private String vistoriado;
    /**
     * Read by toCadastroGeralVo, where any value that SimNaoEnum.equalNao does not accept counts
     * as visible; the Builder has no setter for it.
     */
    private String visivelNfse;
    /**
     * Marked updatable = false, so the value is written on insert and left out of later UPDATE
     * statements; toCadastroGeralVo refuses to run while it is null.
     */
    @Column(name = "idcadastrogeraliss", updatable = false)
    private Long idUnico;

    /**
     * cidade is joined through a formula, which makes it read-only for this association, while
     * bairro is a writable join column; the logradouro join below also uses cidade as a column.
     * Merging this entity cascades the merge to the bairro.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumnsOrFormulas(value  = {
    		@JoinColumnOrFormula(formula = @JoinFormula(value = "cidade", referencedColumnName = "cidade")),
    		@JoinColumnOrFormula(column = @JoinColumn(name = "bairro", referencedColumnName = "bairro")),
    })
    private BairroEntity bairro;

    /**
     * Joins on the pair cidade and logradouro, so the referenced logradouro must belong to the
     * same cidade used by the bairro formula above.
     */
    @ManyToOne
    @JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade"), @JoinColumn(name = "logradouro", referencedColumnName = "logradouro") })
    private LogradouroEntity logradouro;

    /**
     * Only refresh cascades to the pessoa; saving or deleting this entity leaves the pessoa row
     * untouched.
     */
    @ManyToOne(cascade = CascadeType.REFRESH)
    @JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
    private PessoaEntity pessoa;

    /**
     * Inverse side: the join column lives on CadastroMobiliarioEntity's cadastroGeral field, and
     * every operation, removal included, cascades to it.
     */
    @OneToOne(cascade = CascadeType.ALL, mappedBy = "cadastroGeral")
    private CadastroMobiliarioEntity cadastroMobiliario;

    // Seta para as classes de Insenções
    @OneToMany(mappedBy = "id.cadastroGeral", cascade = CascadeType.PERSIST)
    private List<CadastroGeralIsencaoEntity> isencoes = new ArrayList<>();

    /**
     * Owned by the embedded id of ProprietarioEntity; persist cascades, and with orphanRemoval a
     * proprietário taken out of this list is deleted on flush.
     */
    @OneToMany(mappedBy = "id.cadastroGeral", cascade = CascadeType.PERSIST, orphanRemoval = true)
    private List<ProprietarioEntity> proprietarios = new ArrayList<>();

    /**
     * Used by JPA and by callers; a new entity starts with exclusaoLogica N, which a load from the
     * database then overwrites with the stored value.
     */
    public CadastroGeralAiseEntity() {
        exclusaoLogica = "N";
    }

    @Override
    public CadastroGeralAisePK getId() {
        return id;
    }

    @Override
    public void setId(CadastroGeralAisePK id) {
        this.id = id;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public BigDecimal getAnoIsencao() {
        return anoIsencao;
    }

    public void setAnoIsencao(BigDecimal anoIsencao) {
        this.anoIsencao = anoIsencao;
    }

    public BairroEntity getBairro() {
        return bairro;
    }

    public void setBairro(BairroEntity bairro) {
        this.bairro = bairro;
    }

    public BigDecimal getBanco() {
        return banco;
    }

    public void setBanco(BigDecimal banco) {
        this.banco = banco;
    }

    public BigDecimal getCep() {
        return cep;
    }

    public void setCep(BigDecimal cep) {
        this.cep = cep;
    }

    public BigDecimal getCodigoIsencao() {
        return codigoIsencao;
    }

    public void setCodigoIsencao(BigDecimal codigoIsencao) {
        this.codigoIsencao = codigoIsencao;
    }

    public String getCodigosistemaanterior() {
        return codigosistemaanterior;
    }

    public void setCodigosistemaanterior(String codigosistemaanterior) {
        this.codigosistemaanterior = codigosistemaanterior;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) throws BaseException {
        if (!Strings.isEmpty(complemento)) {
            try {
                // Reads the declared length from the annotation at run time instead of repeating
                // the number here, so the limit follows the mapping.
                int size = this.getClass().getDeclaredField("complemento").getAnnotation(Column.class).length();
                int inLength = complemento.length();
                if (inLength > size) {
                    complemento = complemento.substring(0, size);
                }
            } catch (NoSuchFieldException e) {
                // The field lookup failing is turned into an anonymous BaseException subclass,
                // since BaseException is instantiated through a {} body.
                throw new BaseException("Não foi encontrado o campo complemento! Entre em contato com o suporte!", e) {
                };
            }
        }
        this.complemento = complemento;
    }

    public String getCorrespondenciaLocal() {
        return correspondenciaLocal;
    }

    public void setCorrespondenciaLocal(String correspondenciaLocal) {
        this.correspondenciaLocal = correspondenciaLocal;
    }

    public Date getDataautorizacao() {
        return dataautorizacao;
    }

    public void setDataautorizacao(Date dataautorizacao) {
        this.dataautorizacao = dataautorizacao;
    }

    public Date getDataexclusaologica() {
        return dataexclusaologica;
    }

    public void setDataexclusaologica(Date dataexclusaologica) {
        this.dataexclusaologica = dataexclusaologica;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public Date getDataInclusao() {
        return dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    /**
     * Timestamp is a subclass of Date, so this overload stores the same field; it is chosen when
     * the argument's static type is Timestamp.
     */
    public void setDataInclusao(Timestamp dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public Date getDataRestauracaoLogica() {
        return dataRestauracaoLogica;
    }

    public void setDataRestauracaoLogica(Date dataRestauracaoLogica) {
        this.dataRestauracaoLogica = dataRestauracaoLogica;
    }

    public String getDebitoAutomatico() {
        return debitoAutomatico;
    }

    public void setDebitoAutomatico(String debitoAutomatico) {
        this.debitoAutomatico = debitoAutomatico;
    }

    public String getEnglobado() {
        return englobado;
    }

    public void setEnglobado(String englobado) {
        this.englobado = englobado;
    }

    public String getExclusaoLogica() {
        return exclusaoLogica;
    }

    public void setExclusaoLogica(String exclusaoLogica) {
        this.exclusaoLogica = exclusaoLogica;
    }

    public BigDecimal getExercicioProcessoisencao() {
        return exercicioProcessoisencao;
    }

    public void setExercicioProcessoisencao(BigDecimal exercicioProcessoisencao) {
        this.exercicioProcessoisencao = exercicioProcessoisencao;
    }

    public BigDecimal getFimIsencao() {
        return fimIsencao;
    }

    public void setFimIsencao(BigDecimal fimIsencao) {
        this.fimIsencao = fimIsencao;
    }

    public String getIdentificacao() {
        return identificacao;
    }

    public void setIdentificacao(String identificacao) {
        this.identificacao = identificacao;
    }

    public BigDecimal getIdVistoria() {
        return idVistoria;
    }

    public void setIdVistoria(BigDecimal idVistoria) {
        this.idVistoria = idVistoria;
    }

    public String getImune() {
        return imune;
    }

    public void setImune(String imune) {
        this.imune = imune;
    }

    public String getIsentoImposto() {
        return isentoImposto;
    }

    public void setIsentoImposto(String isentoImposto) {
        this.isentoImposto = isentoImposto;
    }

    public String getIsentotaxa() {
        return isentotaxa;
    }

    public void setIsentotaxa(String isentotaxa) {
        this.isentotaxa = isentotaxa;
    }

    public LogradouroEntity getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(LogradouroEntity logradouro) {
        this.logradouro = logradouro;
    }

    public MotivoExclusaoLogicaEntity getMotivoExclusaoLogica() {
        return motivoExclusaoLogica;
    }

    public void setMotivoExclusaoLogica(MotivoExclusaoLogicaEntity motivoExclusaoLogica) {
        this.motivoExclusaoLogica = motivoExclusaoLogica;
    }

    public String getMotivoIsencao() {
        return motivoIsencao;
    }

    public void setMotivoIsencao(String motivoIsencao) {
        this.motivoIsencao = motivoIsencao;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public PessoaEntity getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaEntity pessoa) {
        this.pessoa = pessoa;
    }

    public BigDecimal getPessoaCorrespondencia() {
        return pessoaCorrespondencia;
    }

    public void setPessoaCorrespondencia(BigDecimal pessoaCorrespondencia) {
        this.pessoaCorrespondencia = pessoaCorrespondencia;
    }

    public BigDecimal getProcessoIsencao() {
        return processoIsencao;
    }

    public void setProcessoIsencao(BigDecimal processoIsencao) {
        this.processoIsencao = processoIsencao;
    }

    public Long getSequenciaEndereco() {
        return sequenciaEndereco;
    }

    public void setSequenciaEndereco(Long sequenciaEndereco) {
        this.sequenciaEndereco = sequenciaEndereco;
    }

    public String getSuspensoEmissao() {
        return suspensoEmissao;
    }

    public void setSuspensoEmissao(String suspensoEmissao) {
        this.suspensoEmissao = suspensoEmissao;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public BigDecimal getValorReducaoImposto() {
        return valorReducaoImposto;
    }

    public void setValorReducaoImposto(BigDecimal valorReducaoImposto) {
        this.valorReducaoImposto = valorReducaoImposto;
    }

    public BigDecimal getValorReducaoTaxa() {
        return valorReducaoTaxa;
    }

    public void setValorReducaoTaxa(BigDecimal valorReducaoTaxa) {
        this.valorReducaoTaxa = valorReducaoTaxa;
    }

    public String getVistoriado() {
        return vistoriado;
    }

    public void setVistoriado(String vistoriado) {
        this.vistoriado = vistoriado;
    }

    public String getVisivelNfse() {
        return visivelNfse;
    }

    public void setVisivelNfse(String visivelNfse) {
        this.visivelNfse = visivelNfse;
    }

    public Long getIdUnico() {
        return idUnico;
    }

    public void setIdUnico(Long idUnico) {
        this.idUnico = idUnico;
    }

    public List<CadastroGeralIsencaoEntity> getIsencoes() {
        return isencoes;
    }

    /**
     * Replaces the whole exemption list with the given instance, which can be null; addInsencao
     * later recreates a list if it finds null.
     */
    public void setInsencoes(List<CadastroGeralIsencaoEntity> insencoes) {
        this.isencoes = insencoes;
    }

    public CadastroMobiliarioEntity getCadastroMobiliario() {
        return cadastroMobiliario;
    }

    public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
        this.cadastroMobiliario = cadastroMobiliario;
    }

    public List<ProprietarioEntity> getProprietarios() {
        return proprietarios;
    }

    public void setProprietarios(List<ProprietarioEntity> proprietarios) {
        this.proprietarios = proprietarios;
    }

    /**
     * Skips a proprietário already present according to ProprietarioEntity.equals, so the same
     * owner is not added twice; the owning side is the proprietário's own id, which this method
     * does not set.
     */
    public void addProprietario(ProprietarioEntity proprietario) {
        if (!proprietarios.contains(proprietario))
            proprietarios.add(proprietario);
    }

    /**
     * Throws IllegalStateException when idUnico is null; id must also be set, since its code and
     * type are read without a null check.
     */
    public CadastroGeralVo toCadastroGeralVo() {
        if (idUnico == null)
            throw new IllegalStateException("Cadastro geral inconsistente. [Não possui IDUNICO]");

        CadastroGeralVo cadastroGeralVo = new CadastroGeralVo();
        // The VO key is built from idUnico, then the inscrição municipal and tipo are copied from
        // the composite id onto that same key object.
        cadastroGeralVo.setCadastroGeralVoPK(CadastroGeralVoPK.newFrom(idUnico));
        cadastroGeralVo.getCadastroGeralVoPK().setInscricaoMunicipalAsLong(id.getCodigo());
        cadastroGeralVo.getCadastroGeralVoPK().setTipoCadastro(id.getTipo());

        // Without a pessoa the VO gets no pessoa and, in toCadastroGeralVoEnderecos, no address
        // list either.
        if (Objects.nonNull(pessoa))
            cadastroGeralVo.setPessoaVo(pessoa.toPessoaVo());

        // Only a value accepted by SimNaoEnum.equalSim marks the VO as excluded; anything else,
        // including N, leaves it not excluded.
        cadastroGeralVo.setExclusaoLogica(SimNaoEnum.equalSim(exclusaoLogica));
        // Inverted test: the VO is visible unless SimNaoEnum.equalNao accepts the stored flag, so
        // values other than "no" count as visible.
        cadastroGeralVo.setVisivelNfse(!SimNaoEnum.equalNao(visivelNfse));

        // The mobiliário step runs first and the address step second; an unknown address type in
        // the second step throws and discards the whole VO.
        toCadastroGeralVoMobiliario(cadastroGeralVo);
        toCadastroGeralVoEnderecos(cadastroGeralVo);

        return cadastroGeralVo;
    }

    /**
     * Converts each EnderecoPessoaEntity of the pessoa into an EnderecoCadastroVo; the list is set
     * on the VO only when the pessoa has at least one address, otherwise the VO keeps whatever
     * list it had.
     */
    private void toCadastroGeralVoEnderecos(CadastroGeralVo cadastroGeralVo) {
        if (Objects.nonNull(pessoa) && pessoa.getEnderecos() != null && pessoa.getEnderecos().size() > 0) {
            List<EnderecoCadastroVo> listaEnderecosCadastroVo = new ArrayList<>();

            for (EnderecoPessoaEntity entity : pessoa.getEnderecos()) {
                EnderecoCadastroVo enderecoCadastroVo = new EnderecoCadastroVo();

                // The address VO id is the sequence part of the address's composite id, and its
                // pessoa id comes from the pessoa inside that id.
                enderecoCadastroVo.setId(entity.getId().getSequencia());
                enderecoCadastroVo.setIdPessoa(entity.getId().getPessoa().getId());

                // The cidade is taken from the bairro's own composite id, so an address without a
                // bairro also ends up without a cidade in the VO.
                if (Objects.nonNull(entity.getBairro())) {
                    enderecoCadastroVo.setBairro(entity.getBairro().toBairroVo());
                    enderecoCadastroVo.setCidadeVo(entity.getBairro().getId().getCidade().toCidadeVo());
                }

                enderecoCadastroVo.setCep(entity.getCep());
                enderecoCadastroVo.setComplemento(entity.getComplemento());

                // The stored type is resolved through getEnderecoTipoEnumById; an unmatched id
                // throws IllegalArgumentException and a non-numeric text throws
                // NumberFormatException, either of which stops the conversion.
                if (Objects.nonNull(entity.getTipoEndereco())) {
                    enderecoCadastroVo.setEnderecoTipoVo(getEnderecoTipoEnumById(entity.getTipoEndereco()).toEnderecoTipoVo());
                }

                if (Objects.nonNull(entity.getLogradouroEndereco())) {
                    enderecoCadastroVo.setLogradouroVo(entity.getLogradouroEndereco().toLogradouroVo());
                }

                enderecoCadastroVo.setNumero(entity.getNumero());
                listaEnderecosCadastroVo.add(enderecoCadastroVo);
            }

            cadastroGeralVo.setEnderecosCadastroVo(listaEnderecosCadastroVo);
        }
    }

    /**
     * Copies mobiliário data only when isMobiliario is true, that is, when the key's type is the
     * mobiliário type and cadastroMobiliario is loaded; otherwise the VO is left unchanged.
     */
    private void toCadastroGeralVoMobiliario(CadastroGeralVo cadastroGeralVo) {
        // Each optional date or number is copied only when present, so a missing value leaves the
        // VO field at its own default rather than overwriting it with null.
        if (isMobiliario()) {
            if (cadastroMobiliario.getDataAbertura() != null)
                cadastroGeralVo.setDataAbertura(EloDateUtils.parseDate(cadastroMobiliario.getDataAbertura()));
            if (cadastroMobiliario.getDataAlvara() != null)
                cadastroGeralVo.setDataAlvara(EloDateUtils.parseDate(cadastroMobiliario.getDataAlvara()));
            if (cadastroMobiliario.getNumeroAlvara() != null)
                cadastroGeralVo.setNumeroAlvara(cadastroMobiliario.getNumeroAlvara().toString());
            if (cadastroMobiliario.getDataValidadeAlvara() != null)
                cadastroGeralVo.setDataValidadeAlvara(EloDateUtils.parseDate(cadastroMobiliario.getDataValidadeAlvara()));
            if (cadastroMobiliario.getNaturezaJuridica() != null)
                cadastroGeralVo.setNaturezaJuridica(cadastroMobiliario.getNaturezaJuridica().toVo());
            cadastroGeralVo.setSuperSimples(cadastroMobiliario.getSuperSimples());

            // Habilitado, the situation description and the isenção id all come from the current
            // situation; with no current situation these VO fields are not set.
            SituacaoMobiliarioEntity situacao = cadastroMobiliario.getMobiliarioSituacaoAtual();
            if (situacao != null) {
                // Maps the situation type's numeric id onto the ETipoSituacaoMobiliario constant,
                // which supplies the habilitado flag and the ISS id.
                TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario tipoSituacaoMobiliario = TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.forLong(situacao.getTipoSituacaoMobiliario().getId());
                cadastroGeralVo.setHabilitado(tipoSituacaoMobiliario.isHabilitado());
                cadastroGeralVo.setDescricaoSituacao(situacao.getDescricao());
                cadastroGeralVo.setIsencao(tipoSituacaoMobiliario.getIssId());
            }
            // Exact, case-sensitive comparison with S: s, N or null all give false.
            cadastroGeralVo.setSubstitutoTributario("S".equals(cadastroMobiliario.getSubstituicaoTributaria()));
            if (cadastroMobiliario.getDataEncerramento() != null)
                cadastroGeralVo.setDataEncerramento(EloDateUtils.parseDate(cadastroMobiliario.getDataEncerramento()));

            // Contracts and CNAEs are appended to the VO's own lists, so calling this twice on one
            // VO would add them twice.
            for (ContratoSocialEntity contratoSocial : cadastroMobiliario.getContratosSociais()) {
                cadastroGeralVo.getContratosSociais().add(contratoSocial.toContratoSocialVo());
            }

            for (MobiliarioCnaeEntity mobiliarioCnae : cadastroMobiliario.getMobiliarioCnaes()) {
                cadastroGeralVo.getCnaes().add(mobiliarioCnae.getCnaeNacionalVo());
            }
        }
    }

    public boolean isBairroNull() {
        return this.getBairro() == null;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With prime 31 and a starting value of 1 the result is 31 + id.hashCode(), or 31 when id
        // is null; it matches equals, which also looks only at id.
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * Two entities are equal only when their classes match exactly and their ids are equal; two
     * entities of this class that both have a null id are equal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CadastroGeralAiseEntity other = (CadastroGeralAiseEntity) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    /**
     * Lists the scalar columns and the bairro, logradouro, motivo and pessoa references through
     * their own toString; the collections, cadastroMobiliario, idUnico, idKey and visivelNfse are
     * not included.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CadastroGeralEntity [id=").append(id).append(", agencia=").append(agencia).append(", anoIsencao=").append(anoIsencao).append(", bairro=")
            .append(bairro).append(", banco=").append(banco).append(", cep=").append(cep).append(", codigoIsencao=").append(codigoIsencao)
            .append(", codigosistemaanterior=").append(codigosistemaanterior).append(", complemento=").append(complemento).append(", correspondenciaLocal=")
            .append(correspondenciaLocal).append(", dataAlteracao=").append(dataAlteracao).append(", dataautorizacao=").append(dataautorizacao)
            .append(", dataexclusaologica=").append(dataexclusaologica).append(", dataInclusao=").append(dataInclusao).append(", dataRestauracaoLogica=")
            .append(dataRestauracaoLogica).append(", debitoAutomatico=").append(debitoAutomatico).append(", englobado=").append(englobado)
            .append(", exclusaoLogica=").append(exclusaoLogica).append(", exercicioProcessoisencao=").append(exercicioProcessoisencao).append(", fimIsencao=")
            .append(fimIsencao).append(", identificacao=").append(identificacao).append(", idVistoria=").append(idVistoria).append(", imune=").append(imune)
            .append(", isentoImposto=").append(isentoImposto).append(", isentotaxa=").append(isentotaxa).append(", logradouro=").append(logradouro)
            .append(", motivoExclusaLogica=").append(motivoExclusaoLogica).append(", motivoIsencao=").append(motivoIsencao).append(", numero=").append(numero)
            .append(", pessoa=").append(pessoa).append(", pessoaCorrespondencia=").append(pessoaCorrespondencia).append(", processoIsencao=")
            .append(processoIsencao).append(", sequenciaEndereco=").append(sequenciaEndereco).append(", suspensoEmissao=").append(suspensoEmissao)
            .append(", usuario=").append(usuario).append(", valorReducaoImposto=").append(valorReducaoImposto).append(", valorReducaoTaxa=")
            .append(valorReducaoTaxa).append(", vistoriado=").append(vistoriado).append("]");
        return builder.toString();
    }

    /**
     * A null id gives false instead of an exception.
     */
    public boolean isImobiliario() {
        return id != null && CadastroGeral.TIPOCADASTRO_IMOBILIARIO.equals(id.getTipo());
    }

    /**
     * Both the key type and a loaded cadastroMobiliario are needed, so a mobiliário key without
     * its related record still gives false here.
     */
    public boolean isMobiliario() {
        return id != null && CadastroGeral.TIPOCADASTRO_MOBILIARIO.equals(id.getTipo()) && Objects.nonNull(cadastroMobiliario);
    }

    @Override
    public CadastroGeralAiseEntity getCadastroGeral() {
        return null;
    }

    /**
     * Creates the list when it is null, appends without a duplicate check, and returns the list
     * this entity now holds, not a copy.
     */
    public List<CadastroGeralIsencaoEntity> addInsencao(CadastroGeralIsencaoEntity isencao) {
        if (isencoes == null)
            isencoes = new ArrayList<>();
        isencoes.add(isencao);
        return isencoes;
    }

    /**
     * Linear scan over EnderecoTipoEnum.values() comparing Long ids with equals; an id that
     * matches no constant ends in IllegalArgumentException.
     */
    private EnderecoTipoEnum getEnderecoTipoEnumById(Long id) {
        for (EnderecoTipoEnum tipo : EnderecoTipoEnum.values()) {
            if (tipo.getId().equals(id)) {
                return tipo;
            }
        }
        throw new IllegalArgumentException("Identificador do tipo de endereço não válido");
    }

    private EnderecoTipoEnum getEnderecoTipoEnumById(String id) {
        try {
            // Surrounding spaces are removed before parsing, so " 2 " gives 2L and then goes
            // through the Long lookup.
            Long idTipoEndereco = Long.valueOf(id.trim());
            return getEnderecoTipoEnumById(idTipoEndereco);
        } catch (NumberFormatException erro) {
            // The parser's exception is replaced by a new NumberFormatException with a Portuguese
            // message, and the parser's exception is not chained to it.
            throw new NumberFormatException("Não foi possível converter o identificador do tipo de endereço para número");
        }
    }

    /**
     * Starts a Builder on a new, empty composite key; codigo and tipo then write straight into
     * that key.
     */
    public static Builder novoCadastro() {
        return new Builder(new CadastroGeralAisePK());
    }

    /**
     * Used only by Builder.criar. It does not run the public constructor, so exclusaoLogica is
     * whatever the builder held, null when exclusaoLogica was never called.
     */
    private CadastroGeralAiseEntity(Builder builder) {
        // The entity keeps the builder's key instance itself, so a later codigo or tipo call on
        // the same builder also changes this entity's id.
        id = builder.id;
        id.setCodigo(builder.id.getCodigo());
        id.setTipo(builder.id.getTipo());
        agencia = builder.agencia;
        anoIsencao = builder.anoIsencao;
        banco = builder.banco;
        cep = builder.cep;
        codigoIsencao = builder.codigoIsencao;
        codigosistemaanterior = builder.codigosistemaanterior;
        complemento = builder.complemento;
        correspondenciaLocal = builder.correspondenciaLocal;
        dataAlteracao = builder.dataAlteracao;
        dataautorizacao = builder.dataautorizacao;
        dataexclusaologica = builder.dataexclusaologica;
        dataInclusao = builder.dataInclusao;
        dataRestauracaoLogica = builder.dataRestauracaoLogica;
        debitoAutomatico = builder.debitoAutomatico;
        englobado = builder.englobado;
        exclusaoLogica = builder.exclusaoLogica;
        exercicioProcessoisencao = builder.exercicioProcessoisencao;
        fimIsencao = builder.fimIsencao;
        identificacao = builder.identificacao;
        idVistoria = builder.idVistoria;
        imune = builder.imune;
        isentoImposto = builder.isentoImposto;
        isentotaxa = builder.isentotaxa;
        motivoExclusaoLogica = builder.motivoExclusaoLogica;
        motivoIsencao = builder.motivoIsencao;
        numero = builder.numero;
        pessoaCorrespondencia = builder.pessoaCorrespondencia;
        processoIsencao = builder.processoIsencao;
        sequenciaEndereco = builder.sequenciaEndereco;
        suspensoEmissao = builder.suspensoEmissao;
        usuario = builder.usuario;
        valorReducaoImposto = builder.valorReducaoImposto;
        valorReducaoTaxa = builder.valorReducaoTaxa;
        vistoriado = builder.vistoriado;
        idUnico = builder.idUnico;
        bairro = builder.bairro;
        logradouro = builder.logradouro;
        pessoa = builder.pessoa;
        cadastroMobiliario = builder.cadastroMobiliario;
        // May be null when addIsencoes was never called; proprietarios is not copied and keeps its
        // initializer's empty list, and idKey and visivelNfse stay null.
        isencoes = builder.isencoes;
    }

    /**
     * True only when bairro, logradouro and cep are all non-null; numero and complemento are not
     * checked.
     */
    public Boolean isEnderecoValido() {
        return Objects.nonNull(this.getBairro()) && Objects.nonNull(this.getLogradouro()) && Objects.nonNull(this.getCep());
    }

    public Long getIdKey() {
        return idKey;
    }

    public void setIdKey(Long idKey) {
        this.idKey = idKey;
    }

    /**
     * Collects values for a new entity. Each setter returns the same builder so calls can be
     * chained, and criar copies everything into a new instance.
     */
    public static final class Builder {
        private CadastroGeralAisePK id;
        private String agencia;
        private BigDecimal anoIsencao;
        private BigDecimal banco;
        private BigDecimal cep;
        private BigDecimal codigoIsencao;
        private String codigosistemaanterior;
        private String complemento;
        private String correspondenciaLocal;
        private Date dataAlteracao;
        private Date dataautorizacao;
        private Date dataexclusaologica;
        private Date dataInclusao;
        private Date dataRestauracaoLogica;
        private String debitoAutomatico;
        private String englobado;
        private String exclusaoLogica;
        private BigDecimal exercicioProcessoisencao;
        private BigDecimal fimIsencao;
        private String identificacao;
        private BigDecimal idVistoria;
        private String imune;
        private String isentoImposto;
        private String isentotaxa;
        private MotivoExclusaoLogicaEntity motivoExclusaoLogica;
        private String motivoIsencao;
        private String numero;
        private BigDecimal pessoaCorrespondencia;
        private BigDecimal processoIsencao;
        private Long sequenciaEndereco;
        private String suspensoEmissao;
        private String usuario;
        private BigDecimal valorReducaoImposto;
        private BigDecimal valorReducaoTaxa;
        private String vistoriado;
        private Long idUnico;
        private BairroEntity bairro;
        private LogradouroEntity logradouro;
        private PessoaEntity pessoa;
        private CadastroMobiliarioEntity cadastroMobiliario;
        private List<CadastroGeralIsencaoEntity> isencoes;

        /**
         * The given key is held, not copied, and must not be null, because codigo, tipo and the
         * entity constructor call methods on it.
         */
        public Builder(CadastroGeralAisePK cadastroGeralAisePK) {
            this.id = cadastroGeralAisePK;
        }

        public Builder codigo(Long codigo) {
            id.setCodigo(codigo);
            return this;
        }

        public Builder tipo(Long tipo) {
            id.setTipo(tipo);
            return this;
        }

        public Builder agencia(String agencia) {
            this.agencia = agencia;
            return this;
        }

        public Builder anoIsencao(BigDecimal anoIsencao) {
            this.anoIsencao = anoIsencao;
            return this;
        }

        public Builder banco(BigDecimal banco) {
            this.banco = banco;
            return this;
        }

        public Builder cep(BigDecimal cep) {
            this.cep = cep;
            return this;
        }

        public Builder codigoIsencao(BigDecimal codigoIsencao) {
            this.codigoIsencao = codigoIsencao;
            return this;
        }

        public Builder codigoSistemaAnterior(String codigosistemaanterior) {
            this.codigosistemaanterior = codigosistemaanterior;
            return this;
        }

        public Builder complemento(String complemento) {
            this.complemento = complemento;
            return this;
        }

        public Builder correspondenciaLocal(String correspondenciaLocal) {
            this.correspondenciaLocal = correspondenciaLocal;
            return this;
        }

        public Builder dataAlteracao(Date dataAlteracao) {
            this.dataAlteracao = dataAlteracao;
            return this;
        }

        public Builder dataAutorizacao(Date dataautorizacao) {
            this.dataautorizacao = dataautorizacao;
            return this;
        }

        public Builder dataExclusaoLogica(Date dataexclusaologica) {
            this.dataexclusaologica = dataexclusaologica;
            return this;
        }

        public Builder dataInclusao(Date dataInclusao) {
            this.dataInclusao = dataInclusao;
            return this;
        }

        public Builder dataRestauracaoLogica(Date dataRestauracaoLogica) {
            this.dataRestauracaoLogica = dataRestauracaoLogica;
            return this;
        }

        public Builder debitoAutomatico(String debitoAutomatico) {
            this.debitoAutomatico = debitoAutomatico;
            return this;
        }

        public Builder englobado(String englobado) {
            this.englobado = englobado;
            return this;
        }

        public Builder exclusaoLogica(String exclusaoLogica) {
            this.exclusaoLogica = exclusaoLogica;
            return this;
        }

        public Builder exercicioProcessoIsencao(BigDecimal exercicioProcessoisencao) {
            this.exercicioProcessoisencao = exercicioProcessoisencao;
            return this;
        }

        public Builder fimIsencao(BigDecimal fimIsencao) {
            this.fimIsencao = fimIsencao;
            return this;
        }

        public Builder identificacao(String identificacao) {
            this.identificacao = identificacao;
            return this;
        }

        public Builder idVistoria(BigDecimal idVistoria) {
            this.idVistoria = idVistoria;
            return this;
        }

        public Builder imune(String imune) {
            this.imune = imune;
            return this;
        }

        public Builder isentoImposto(String isentoImposto) {
            this.isentoImposto = isentoImposto;
            return this;
        }

        public Builder isentotaxa(String isentotaxa) {
            this.isentotaxa = isentotaxa;
            return this;
        }

        public Builder motivoExclusaoLogica(MotivoExclusaoLogicaEntity motivoExclusaoLogica) {
            this.motivoExclusaoLogica = motivoExclusaoLogica;
            return this;
        }

        public Builder motivoIsencao(String motivoIsencao) {
            this.motivoIsencao = motivoIsencao;
            return this;
        }

        public Builder numero(String numero) {
            this.numero = numero;
            return this;
        }

        public Builder pessoaCorrespondencia(BigDecimal pessoaCorrespondencia) {
            this.pessoaCorrespondencia = pessoaCorrespondencia;
            return this;
        }

        public Builder processoIsencao(BigDecimal processoIsencao) {
            this.processoIsencao = processoIsencao;
            return this;
        }

        public Builder sequenciaEndereco(Long sequenciaEndereco) {
            this.sequenciaEndereco = sequenciaEndereco;
            return this;
        }

        public Builder suspensoEmissao(String suspensoEmissao) {
            this.suspensoEmissao = suspensoEmissao;
            return this;
        }

        public Builder usuario(String usuario) {
            this.usuario = usuario;
            return this;
        }

        public Builder valorReducaoImposto(BigDecimal valorReducaoImposto) {
            this.valorReducaoImposto = valorReducaoImposto;
            return this;
        }

        public Builder valorReducaoTaxa(BigDecimal valorReducaoTaxa) {
            this.valorReducaoTaxa = valorReducaoTaxa;
            return this;
        }

        public Builder vistoriado(String vistoriado) {
            this.vistoriado = vistoriado;
            return this;
        }

        public Builder idUnico(Long idUnico) {
            this.idUnico = idUnico;
            return this;
        }

        public Builder bairro(BairroEntity bairro) {
            this.bairro = bairro;
            return this;
        }

        public Builder logradouro(LogradouroEntity logradouro) {
            this.logradouro = logradouro;
            return this;
        }

        public Builder pessoa(PessoaEntity pessoa) {
            this.pessoa = pessoa;
            return this;
        }

        public Builder cadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
            this.cadastroMobiliario = cadastroMobiliario;
            return this;
        }

        /**
         * Creates the list on first use and skips an exemption already present according to
         * CadastroGeralIsencaoEntity.equals.
         */
        public Builder addIsencoes(CadastroGeralIsencaoEntity isencoes) {
            if (this.isencoes == null)
                this.isencoes = new ArrayList<>();
            if (!this.isencoes.contains(isencoes))
                this.isencoes.add(isencoes);
            return this;
        }

        /**
         * Each call makes a new entity, but all of them share this builder's key instance and
         * exemption list.
         */
        public CadastroGeralAiseEntity criar() {
            return new CadastroGeralAiseEntity(this);
        }
    }
}
