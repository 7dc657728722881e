/*
 * Mutable Serializable bean that holds one record's flat data: identifiers, dates, scheduling,
 * contact details, company name and address, a fiscal regime description, and several groups of
 * status and date values. It has no behaviour beyond storing and returning fields, so its only
 * rules live in the constructor and two setters. A new instance returns "" from the company name
 * and address getters, while socioNome, regimeFiscalDesc and the other fields start null. Only the
 * street-type and complement setters turn null into "", so on the other address fields the ""
 * default lasts only until a setter receives null.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

public class AgendamentoVoRelat implements Serializable {

    /**
     * Fixed version id: Java serialization accepts a stream only when this matches, so changing it
     * makes instances written earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so null stands for an unset id; nothing here assigns it automatically.
     */
    private Long id;
    private String cnpjCpf;
    private String cadastroGeral;
    private String cpfSocio;
    /**
     * These are java.util.Date, which is mutable; getters return the stored reference and setters
     * keep the argument, so changing either object afterwards also changes this bean.
     */
    private Date data;
    private String nfseWeb;
    private String nfseLote;
    private String substitutoTributario;
    /**
     * The scheduled day and its hour are kept apart: the hour is a free String, and nothing here
     * parses it, validates it or merges it with dataAgendado.
     */
    private Date dataAgendado;
    private String horaAgendado;
    private String email;
    private String telefone;

    /**
     * The constructor seeds this and the following address strings with "", but it skips
     * socioNome, which starts null.
     */
    private String empresaNome;
    private String socioNome;
    private String empresaCep;
    private String empresaCidade;
    private String empresaNumeroEndereco;
    private String empresaTipoLogradouro;
    private String empresaLogradouro;
    /**
     * Initialised at its declaration rather than in the constructor; field initialisers run first,
     * so a new instance still holds "".
     */
    private String empresaBairro = "";
    private String empresaUF;
    private String empresaComplementoEndereco;
    /**
     * Not seeded by the constructor, so it stays null until setRegimeFiscalDesc is called.
     */
    private String regimeFiscalDesc;


    // Campos de Credenciamento
    private String credStatusWeb;
    /**
     * Each group below pairs a status String with a Date, and the last three groups also hold a
     * plain String value; each member is set on its own, so nothing keeps a status and its date
     * consistent.
     */
    private Date credDataEmissaoWeb;

    private String credStatusEmissaoLote;
    private Date credDataEmissaoLote;

    private String credStatusSubstitutoTributario;
    private Date credDataEmissaoSubsTributario;

    private String dmsBanco;
    private String credStatusDmsBanco;
    private Date credDataDmsBanco;

    private String emissaoTalao;
    private String credStatusEmissaoTalao;
    private Date credDataEmissaoTalao;

    private String somenteTomador;
    private String credStatusSomenteTomador;
    private Date credDataSomenteTomador;

    /**
     * Seeds eight company name and address strings with "", so a new instance returns empty text
     * rather than null for them; empresaBairro gets its "" from its declaration, and the
     * constructor touches no other field.
     */
    public AgendamentoVoRelat() {
        this.empresaCep = "";
        this.empresaCidade = "";
        this.empresaComplementoEndereco = "";
        this.empresaLogradouro = "";
        this.empresaNome = "";
        this.empresaNumeroEndereco = "";
        this.empresaTipoLogradouro = "";
        this.empresaUF = "";
    }

    /**
     * Like every getter here, returns the field as stored; no default is applied on read, so
     * whether a caller sees null or "" depends on the constructor and the last setter call.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public String getCadastroGeral() {
        return cadastroGeral;
    }

    public void setCadastroGeral(String cadastroGeral) {
        this.cadastroGeral = cadastroGeral;
    }

    public String getCpfSocio() {
        return cpfSocio;
    }

    public void setCpfSocio(String cpfSocio) {
        this.cpfSocio = cpfSocio;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getNfseWeb() {
        return nfseWeb;
    }

    public void setNfseWeb(String nfseWeb) {
        this.nfseWeb = nfseWeb;
    }

    public String getNfseLote() {
        return nfseLote;
    }

    public void setNfseLote(String nfseLote) {
        this.nfseLote = nfseLote;
    }

    public String getSubstitutoTributario() {
        return substitutoTributario;
    }

    public void setSubstitutoTributario(String substitutoTributario) {
        this.substitutoTributario = substitutoTributario;
    }

    public Date getDataAgendado() {
        return dataAgendado;
    }

    public void setDataAgendado(Date dataAgendado) {
        this.dataAgendado = dataAgendado;
    }

    public String getHoraAgendado() {
        return horaAgendado;
    }

    public void setHoraAgendado(String horaAgendado) {
        this.horaAgendado = horaAgendado;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEmpresaNome() {
        return empresaNome;
    }

    /**
     * Stores null as given, which replaces the constructor's "" default; the same holds for every
     * empresa setter except the street-type and complement ones.
     */
    public void setEmpresaNome(String empresaNome) {
        this.empresaNome = empresaNome;
    }

    public String getSocioNome() {
        return socioNome;
    }

    public void setSocioNome(String socioNome) {
        this.socioNome = socioNome;
    }

    public String getEmpresaCep() {
        return empresaCep;
    }

    public void setEmpresaCep(String empresaCep) {
        this.empresaCep = empresaCep;
    }

    public String getEmpresaCidade() {
        return empresaCidade;
    }

    public void setEmpresaCidade(String empresaCidade) {
        this.empresaCidade = empresaCidade;
    }

    public String getEmpresaNumeroEndereco() {
        return empresaNumeroEndereco;
    }

    public void setEmpresaNumeroEndereco(String empresaNumeroEndereco) {
        this.empresaNumeroEndereco = empresaNumeroEndereco;
    }

    public String getEmpresaTipoLogradouro() {
        return empresaTipoLogradouro;
    }

    public void setEmpresaTipoLogradouro(String empresaTipoLogradouro) {
        // Null is turned into "" so this field keeps the non-null value the constructor gave it;
        // for example, setEmpresaTipoLogradouro(null) followed by getEmpresaTipoLogradouro()
        // yields "", whereas a caller concatenating a null with + would get the text "null".
        if (empresaTipoLogradouro == null) {
            this.empresaTipoLogradouro = "";
        } else {
            this.empresaTipoLogradouro = empresaTipoLogradouro;
        }
    }

    public String getEmpresaLogradouro() {
        return empresaLogradouro;
    }

    public void setEmpresaLogradouro(String empresaLogradouro) {
        // Unlike the street-type setter, this one keeps null: setEmpresaLogradouro(null) makes
        // getEmpresaLogradouro() return null.
        this.empresaLogradouro = empresaLogradouro;
    }

    public String getEmpresaBairro() {
        return empresaBairro;
    }

    public void setEmpresaBairro(String empresaBairro) {
        // Stores null as given, overwriting the "" set at the declaration.
        this.empresaBairro = empresaBairro;
    }

    public String getEmpresaUF() {
        return empresaUF;
    }

    public void setEmpresaUF(String empresaUF) {
        this.empresaUF = empresaUF;
    }

    public String getEmpresaComplementoEndereco() {
        return empresaComplementoEndereco;
    }

    public void setEmpresaComplementoEndereco(String empresaComplementoEndereco) {
        // Follows the same null-to-"" rule as setEmpresaTipoLogradouro, so after construction or a
        // call to this setter the getter returns "" rather than null.
        if (empresaComplementoEndereco == null) {
            this.empresaComplementoEndereco = "";
        } else {
            this.empresaComplementoEndereco = empresaComplementoEndereco;
        }
    }

    public String getRegimeFiscalDesc() {
        return regimeFiscalDesc;
    }

    public void setRegimeFiscalDesc(String regimeFiscalDesc) {
        this.regimeFiscalDesc = regimeFiscalDesc;
    }


    /**
     * Credential status and date getters return null until their setter runs, because the
     * constructor does not seed them.
     */
    public String getCredStatusWeb() {
        return credStatusWeb;
    }

    public void setCredStatusWeb(String credStatusWeb) {
        this.credStatusWeb = credStatusWeb;
    }

    public Date getCredDataEmissaoWeb() {
        return credDataEmissaoWeb;
    }

    public void setCredDataEmissaoWeb(Date credDataEmissaoWeb) {
        this.credDataEmissaoWeb = credDataEmissaoWeb;
    }

    public String getCredStatusEmissaoLote() {
        return credStatusEmissaoLote;
    }

    public void setCredStatusEmissaoLote(String credStatusEmissaoLote) {
        this.credStatusEmissaoLote = credStatusEmissaoLote;
    }

    public Date getCredDataEmissaoLote() {
        return credDataEmissaoLote;
    }

    public void setCredDataEmissaoLote(Date credDataEmissaoLote) {
        this.credDataEmissaoLote = credDataEmissaoLote;
    }

    public String getCredStatusSubstitutoTributario() {
        return credStatusSubstitutoTributario;
    }

    public void setCredStatusSubstitutoTributario(String credStatusSubstitutoTributario) {
        this.credStatusSubstitutoTributario = credStatusSubstitutoTributario;
    }

    public Date getCredDataEmissaoSubsTributario() {
        return credDataEmissaoSubsTributario;
    }

    public void setCredDataEmissaoSubsTributario(Date credDataEmissaoSubsTributario) {
        this.credDataEmissaoSubsTributario = credDataEmissaoSubsTributario;
    }

    /**
     * Plain String kept beside credStatusDmsBanco and credDataDmsBanco; no code here derives any
     * of the three from the others.
     */
    public String getDmsBanco() {
        return dmsBanco;
    }

    public void setDmsBanco(String dmsBanco) {
        this.dmsBanco = dmsBanco;
    }

    public String getCredStatusDmsBanco() {
        return credStatusDmsBanco;
    }

    public void setCredStatusDmsBanco(String credStatusDmsBanco) {
        this.credStatusDmsBanco = credStatusDmsBanco;
    }

    public Date getCredDataDmsBanco() {
        return credDataDmsBanco;
    }

    public void setCredDataDmsBanco(Date credDataDmsBanco) {
        this.credDataDmsBanco = credDataDmsBanco;
    }

    public String getEmissaoTalao() {
        return emissaoTalao;
    }

    public void setEmissaoTalao(String emissaoTalao) {
        this.emissaoTalao = emissaoTalao;
    }

    public String getCredStatusEmissaoTalao() {
        return credStatusEmissaoTalao;
    }

    public void setCredStatusEmissaoTalao(String credStatusEmissaoTalao) {
        this.credStatusEmissaoTalao = credStatusEmissaoTalao;
    }

    public Date getCredDataEmissaoTalao() {
        return credDataEmissaoTalao;
    }

    public void setCredDataEmissaoTalao(Date credDataEmissaoTalao) {
        this.credDataEmissaoTalao = credDataEmissaoTalao;
    }

    public String getSomenteTomador() {
        return somenteTomador;
    }

    public void setSomenteTomador(String somenteTomador) {
        this.somenteTomador = somenteTomador;
    }

    public String getCredStatusSomenteTomador() {
        return credStatusSomenteTomador;
    }

    public void setCredStatusSomenteTomador(String credStatusSomenteTomador) {
        this.credStatusSomenteTomador = credStatusSomenteTomador;
    }

    public Date getCredDataSomenteTomador() {
        return credDataSomenteTomador;
    }

    /**
     * Last member of the somenteTomador group; storing a date here does not update
     * credStatusSomenteTomador or somenteTomador.
     */
    public void setCredDataSomenteTomador(Date credDataSomenteTomador) {
        this.credDataSomenteTomador = credDataSomenteTomador;
    }

}
