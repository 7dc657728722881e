/*
 * JPA entity for a row of the pessoa table, holding the person's own columns plus cascaded
 * addresses, contacts, professional data, RH record and country. toPessoaVo flattens this graph
 * into a PessoaVo, pulling in the primary address, primary contact and selected professional
 * registrations. The enderecos and contatos lists back the helpers that compute the highest
 * sequence in use and find an existing entry matching a given address or contact. isPessoaFisica
 * and isPessoaJuridica read tipoPessoa first and fall back to the length of cnpjCpf when it is
 * blank.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.PaisEntity;
import br.com.ralronex.tributacao.domain.vo.ContatoPessoaVo;
import br.com.ralronex.tributacao.domain.vo.IdentificacaoProfissionalVo;
import br.com.ralronex.tributacao.domain.vo.PessoaVo;
import br.com.ralronex.tributacao.enumerator.EstadoCivilEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.type.elodate.EloDate;
import br.com.ralronex.unico.rest.domain.TipoPessoaUnico;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.hibernate.annotations.JoinColumnOrFormula;
import org.hibernate.annotations.JoinColumnsOrFormulas;
import org.hibernate.annotations.JoinFormula;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

/**
 * Lombok generates getters and setters for every field except rhPessoa, whose getter is written by
 * hand. Equality uses only id, so two unsaved instances with null ids compare equal. toString
 * skips the associations and several other fields, so printing an entity does not walk into
 * related rows.
 */
@Data
@Entity(name = "pessoa")
@Table(name = "pessoa")
@EqualsAndHashCode(of = "id")
@ToString(exclude = {"enderecos", "profissional", "dataNascimento", "contatos", "rhPessoa", "dataAberturaCnpj", "nire",
        "enderecoPessoaPrincipal", "contatoPessoaPrincipal", "codigoLiberacaoSGO", "pessoaSocio"})
public class PessoaEntity implements EntityDef, Cloneable {
    @Id
    @Column(name = "pessoa")
    private Long id;
    private String tipoPessoa;
    private String nome;
    private String nomeFantasia;
    @Column(name = "cnpj_cpf")
    private String cnpjCpf;
    private String rg;
    private String orgaoEmissor;
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;
    private String inscricaoEstadual;
    private Character contribuinte;
    private Character fornecedor;
    private Character pessoal;
    private Character autonomo;
    @Temporal(TemporalType.DATE)
    private Date dataInclusao;
    private String observacao;
    private String usuarioInclusao;
    @ManyToOne
    @JoinColumn(name = "pais", referencedColumnName = "pais")
    private PaisEntity pais;
    private String estadoEmissor;
    private Character microEmpresa;
    private Character estrangeiro;
    @Temporal(TemporalType.DATE)
    private Date dataAlteracao;
    private String atividadePrincipal;
    private String inscricaoIssqn;
    @Temporal(TemporalType.DATE)
    private Date dataIssqn;
    private Long fornecedorSiscop;
    private String codigoSistemaAnterior;
    private String inativo;
    private String activeFormOrigem;
    @OneToMany(mappedBy = "id.pessoa", cascade = CascadeType.ALL)
    private List<EnderecoPessoaEntity> enderecos = new ArrayList<>();
    @OneToOne(mappedBy = "pessoa", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    private ProfissionalEntity profissional;
    private Date dataNascimento;
    @OneToMany(mappedBy = "id.pessoa", cascade = CascadeType.ALL)
    private List<ContatoPessoaEntity> contatos = new ArrayList<>();
    @OneToOne(cascade = CascadeType.ALL)
    @PrimaryKeyJoinColumn
    @JsonIgnoreProperties("pessoa")
    private RhPessoa rhPessoa;
    private Date dataAberturaCnpj;
    private String nire;
    // Marked neither insertable nor updatable, so JPA reads this column but never writes it.
    @Basic(fetch = FetchType.LAZY)
    @Column(insertable = false, updatable = false)
    private Long idUnico;
    // Joined through this row's own pessoa column plus sequenciaEndereco against the address key.
    // NotFound IGNORE yields null instead of failing when no matching address row exists.
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumnsOrFormulas({@JoinColumnOrFormula(formula = @JoinFormula(value = "pessoa", referencedColumnName = "pessoa")),
                            @JoinColumnOrFormula(column = @JoinColumn(name = "sequenciaEndereco", referencedColumnName = "sequencia"))
    })
    @NotFound(action = NotFoundAction.IGNORE)
    private EnderecoPessoaEntity enderecoPessoaPrincipal;
    // Same composite join as the primary address, using sequenciaContato; a missing contact row
    // loads as null.
    @ManyToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumnsOrFormulas({@JoinColumnOrFormula(formula = @JoinFormula(value = "pessoa", referencedColumnName = "pessoa")),
                            @JoinColumnOrFormula(column = @JoinColumn(name = "sequenciaContato", referencedColumnName = "sequencia"))
    })
    @NotFound(action = NotFoundAction.IGNORE)
    private ContatoPessoaEntity contatoPessoaPrincipal;
    private String codigoLiberacaoSGO;
    // Transient, so it is never persisted and only lives on the in-memory instance.
    @Transient
    private PessoaEntity pessoaSocio;

    // Creates and back-links an RhPessoa on first access, so this getter never returns null. Code
    // that reads the field directly, such as getEstadoCivilDescricao, still sees null when none
    // was loaded.
    public RhPessoa getRhPessoa() {
        if (rhPessoa == null) {
            rhPessoa = new RhPessoa();
            rhPessoa.setPessoa(this);
        }
        return rhPessoa;
    }

    public PessoaVo toPessoaVo() {
        final PessoaVo pessoaVo = new PessoaVo();
        pessoaVo.setNome(nome);
        pessoaVo.setNomeFantasia(nomeFantasia);
        pessoaVo.setId(id);
        pessoaVo.setCnpjCpf(cnpjCpf);
        pessoaVo.setRg(rg);
        pessoaVo.setOrgaoEmissor(orgaoEmissor);
        pessoaVo.setEstadoEmissor(estadoEmissor);
        pessoaVo.setInscricaoEstadual(inscricaoEstadual);
        pessoaVo.setTipoPessoa(tipoPessoa);
        pessoaVo.setContribuinte(contribuinte);
        pessoaVo.setSequenciaContato(contatoPessoaPrincipal != null ? contatoPessoaPrincipal.getId().getSequencia() : null);
        pessoaVo.setSequenciaEndereco(enderecoPessoaPrincipal != null ? enderecoPessoaPrincipal.getId().getSequencia() : null);
        // Active only when inativo equals the "no" short text; a null or any other value makes the
        // VO inactive.
        pessoaVo.setAtivo(SimNaoEnum.getNaoShortText().equals(getInativo()));
        if (getDataAberturaCnpj() != null) {
            pessoaVo.setDataAberturaCnpj(EloDateUtils.parseDate(this.getDataAberturaCnpj()));
        }
        pessoaVo.setNire(this.getNire());
        if (enderecoPessoaPrincipal != null) {
            pessoaVo.setEnderecoPrincipalVo(enderecoPessoaPrincipal.toEnderecoCadastroVo());
        }
        // Only registrations whose issuing body id equals 1 are copied. Each one also overwrites
        // the VO's rg (when a registration number exists) and orgaoEmissor, so with several
        // matches the last one processed wins.
        if (profissional != null) {
            for (ProfissionalProfissaoEntity profissionalProf : profissional.getProfissionalProfissoes()) {
                final IdentificacaoProfissionalVo identificacaoProfissional = new IdentificacaoProfissionalVo();
                if (profissionalProf.getOrgaoEmissor() != null && profissionalProf.getOrgaoEmissor().getId().equals(1L)) {
                    identificacaoProfissional.setCodigoOrgaoEmissor(profissionalProf.getOrgaoEmissor().getId());
                    identificacaoProfissional.setOrgaoEmissor(profissionalProf.getOrgaoEmissor().getDescricao());
                    identificacaoProfissional.setNumeroInscricao(profissionalProf.getNumeroCarteiraProfissional());
                    if (profissionalProf.getNumeroRegistro() != null) {
                        pessoaVo.setRg(profissionalProf.getNumeroRegistro().toString());
                    }
                    pessoaVo.setOrgaoEmissor(profissionalProf.getOrgaoEmissor().getSigla());
                    pessoaVo.getListIdentificacaoProfissional().add(identificacaoProfissional);
                }
            }
        }
        // Contact fields are copied to the VO only when a primary contact exists, because
        // toContatoPessoaVo returns null otherwise.
        pessoaVo.setContatoPessoaVo(this.toContatoPessoaVo());
        if (pessoaVo.getContatoPessoaVo() != null) {
            pessoaVo.setFax(pessoaVo.getContatoPessoaVo().getTelefoneFax());
            pessoaVo.setTelefoneCelular(pessoaVo.getContatoPessoaVo().getTelefoneCelular());
            pessoaVo.setTelefoneComercial(pessoaVo.getContatoPessoaVo().getTelefoneComercial());
            pessoaVo.setEmail(pessoaVo.getContatoPessoaVo().getEmail());
        }

        if(dataNascimento != null){
            EloDate eloDataNascimento = new EloDate();
            eloDataNascimento.fromDate(dataNascimento);
            pessoaVo.setDataNascimento(eloDataNascimento);

        }
        return pessoaVo;
    }

    // Builds the contact VO solely from the primary contact reference, marking it principal, and
    // ignores the contatos list.
    private ContatoPessoaVo toContatoPessoaVo() {
        final ContatoPessoaVo contatoPessoaVo = new ContatoPessoaVo();
        final ContatoPessoaEntity contatoPessoa = this.getContatoPessoaPrincipal();
        if (contatoPessoa != null) {
            contatoPessoaVo.setIdUnico(contatoPessoa.getIdUnico());
            contatoPessoaVo.setEmail(contatoPessoa.getEmail());
            contatoPessoaVo.setTelefoneCelular(contatoPessoa.getTelefoneCelular());
            contatoPessoaVo.setTelefoneComercial(contatoPessoa.getTelefoneComercial());
            contatoPessoaVo.setTelefoneFax(contatoPessoa.getTelefoneFax());
            contatoPessoaVo.setHomePage(contatoPessoa.getHomePage());
            contatoPessoaVo.setNome(contatoPessoa.getNome());
            contatoPessoaVo.setTelefoneResidencial(contatoPessoa.getTelefoneResidencial());
            contatoPessoaVo.setRepresentanteLegal(contatoPessoa.getRepresentanteLegal());
            contatoPessoaVo.setPrincipal(Boolean.TRUE);
            return contatoPessoaVo;
        }
        return null;
    }

    // Returns an empty string unless rhPessoa is loaded and its estadoCivil code is above zero;
    // the code is then resolved through EstadoCivilEnum.
    public String getEstadoCivilDescricao() {
        String estadoCivil = "";
        if (rhPessoa != null && EloNumberUtils.isBiggerThanZero(rhPessoa.getEstadoCivil())) {
            estadoCivil = EstadoCivilEnum.fromLong(rhPessoa.getEstadoCivil()).getDescricao();
        }
        return estadoCivil;
    }

    public Long getPessoa() {
        return id;
    }

    // An id of null or 0 both count as not yet persisted.
    public boolean isNovo() {
        return getId() == null || getId().longValue() == 0L;
    }

    // Shallow copy: lists and associated entities are shared with the original. If cloning fails,
    // the same instance is returned.
    @Override
    public PessoaEntity clone() {
        try {
            return (PessoaEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }

    // Splits on single spaces and keeps a third word when the second is a preposition: "X da Y Z"
    // gives "X da Y", "X Y Z" gives "X Y", a single word is returned as is, and a blank name gives
    // "".
    public String getDoisPrimeirosNomes() {
        String nome = "";
        if (!EloStringUtils.isEmpty(this.getNome())) {
            final String[] nomes = this.getNome().split(" ");
            if (nomes.length == 1) {
                nome = nomes[0];
            } else if (nomes.length >= 3 && this.isPreposicao(nomes[1])) {
                nome = EloStringUtils.build(nomes[0], " ", nomes[1], " ", nomes[2]);
            } else {
                nome = EloStringUtils.build(nomes[0], " ", nomes[1]);
            }
        }
        return nome;
    }

    // The comparison is case-insensitive because the candidate is lowercased before the lookup.
    private boolean isPreposicao(final String nome) {
        final String[] preposicoes = {"da", "de", "di", "do", "du", "das", "dos", "del"};
        return Arrays.asList(preposicoes).contains(nome.toLowerCase());
    }

    public boolean isPessoaFisica() {
        // Without a tipoPessoa, the document length decides
        if (this.isTipoPessoaNulo()) {
            return this.cpfNaoNulo() && this.cnpjCpf.length() == 11;
        } else {
            return TipoPessoaUnico.FISICA.getValue().equalsIgnoreCase(this.tipoPessoa);
        }
    }

    // Mirrors isPessoaFisica: with a blank tipoPessoa, only a 14-character cnpjCpf counts. With no
    // type and an empty document, both checks return false.
    public boolean isPessoaJuridica() {
        if (this.isTipoPessoaNulo()) {
            return this.cpfNaoNulo() && this.cnpjCpf.length() == 14;
        }
        return TipoPessoaUnico.JURIDICA.getValue().equalsIgnoreCase(this.tipoPessoa);
    }

    private boolean cpfNaoNulo() {
        return !EloStringUtils.isEmpty(this.cnpjCpf);
    }

    private boolean isTipoPessoaNulo() {
        return EloStringUtils.isEmpty(this.tipoPessoa);
    }

    // True only when the list holds exactly one contact; null or empty gives false.
    public boolean isPossuiSomenteUmContato() {
        return !EloListUtils.safeIsEmpty(contatos) && contatos.size() == 1;
    }

    // Highest address sequence in use, skipping null keys and null sequences. For example,
    // sequences 1, 3 and 2 give 3, and an empty list gives 0. enderecos must not be null.
    public Long getUltimaSequenciaEndereco() {
        return enderecos.stream().map(EnderecoPessoaEntity::getId).filter(Objects::nonNull).map(EnderecoPessoaPK::getSequencia).filter(Objects::nonNull).max(Long::compare).orElse(0L);
    }

    // Same calculation over contatos: keys or sequences that are null are ignored, and 0 means no
    // numbered contact.
    public Long getUltimaSequenciaContato() {
        return contatos.stream().map(ContatoPessoaEntity::getId).filter(Objects::nonNull).map(ContatoPessoaPK::getSequencia).filter(Objects::nonNull).max(Long::compare).orElse(0L);
    }

    // An address counts as similar only when bairro, logradouro, numero, complemento and cep all
    // match. Every entry is checked, so the last match in list order is returned, or null when
    // none matches or the input is null.
    public EnderecoPessoaEntity buscarEnderecoSemelhante(EnderecoPessoaEntity enderecoPessoa) {
        final AtomicReference<EnderecoPessoaEntity> enderecoSemelhante = new AtomicReference<>();
        if (enderecoPessoa != null && !EloListUtils.safeIsEmpty(this.getEnderecos())) {
            this.getEnderecos().stream().forEach(e -> {
                if (e.equalsBairro(enderecoPessoa) && e.equalsLogradouro(enderecoPessoa) && e.equalsNumero(enderecoPessoa) && e.equalsComplemento(enderecoPessoa) && e.equalsCep(enderecoPessoa)) {
                    enderecoSemelhante.set(e);
                }
            });
        }
        return enderecoSemelhante.get();
    }

    // Matches on all three phone types, fax and email together; like the address search, it keeps
    // the last match in the list, or returns null.
    public ContatoPessoaEntity buscarContatoSemelhante(ContatoPessoaEntity contatoPessoa) {
        final AtomicReference<ContatoPessoaEntity> contatoSemelhante = new AtomicReference<>();
        if (contatoPessoa != null && !EloListUtils.safeIsEmpty(this.getContatos())) {
            this.getContatos().stream().forEach(c -> {
                if (c.equalsTelefoneResidencial(contatoPessoa) && c.equalsTelefoneCelular(contatoPessoa) && c.equalsTelefoneComercial(contatoPessoa) && c.equalsTelefoneFax(contatoPessoa) && c.equalsEmail(contatoPessoa)) {
                    contatoSemelhante.set(c);
                }
            });
        }
        return contatoSemelhante.get();
    }

    // Prefers the explicit primary contact. Otherwise it picks the contact with the highest
    // sequence, treating a null key or null sequence as 0, and returns null when the list is null
    // or empty.
    public ContatoPessoaEntity getPessoaContatoPrincipalOuMaisRecente() {
        if (Objects.nonNull(contatoPessoaPrincipal)) {
            return contatoPessoaPrincipal;
        }
        if (EloListUtils.safeIsEmpty(contatos)) {
            return null;
        }
        Comparator<ContatoPessoaEntity> comp = Comparator.comparingLong(c -> Optional.ofNullable(c.getId()).map(ContatoPessoaPK::getSequencia).orElse(0L));
        return contatos.stream().max(comp).orElse(null);
    }
}
