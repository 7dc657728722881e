/*
 * Plain JavaBean holding the text fields of one alvará document for the jasper package: each of
 * its nineteen String fields has a matching getter and setter, and the class does nothing else.
 * Every value is a String, including the two dates, so any formatting or conversion has to happen
 * before a setter is called. The bean stores values exactly as given. There is no constructor,
 * validation or default value, so any field that is never set stays null when read.
 */
package br.com.ralronex.portalarrecadacao.jasper;

/**
 * JavaBean property names come from the get/set pairs. For example, getCnpjCpf exposes the
 * property cnpjCpf, so renaming a method changes the property name seen by anything that reads the
 * bean by reflection.
 */
public class Alvara {

    private String nomeEntidade;
    private String cadastro;
    /**
     * One field serves either document number, and nothing here checks its length or format.
     */
    private String cnpjCpf;
    private String protocolo;
    private String nomeEmpresa;
    private String logradouro;
    private String complemento;
    private String areaUtilizada;
    private String cadastroImobiliario;
    private String complementoImobiliario;
    /**
     * This is a single String, so several activities have to be combined into one text before it
     * is set.
     */
    private String atividades;
    private String zona;
    private String quadra;
    private String lote;
    /**
     * Held as text, so whoever sets it chooses the date format. Nothing here parses it or checks
     * its order against dataConcede.
     */
    private String dataExpedido;
    private String dataConcede;
    private String observacoes;
    /**
     * Stored as given; nothing in this class generates or verifies the code.
     */
    private String codigoAutenticidade;
    private String titulo;

    public String getCodigoAutenticidade() {
        return codigoAutenticidade;
    }

    public void setCodigoAutenticidade(String codigoAutenticidade) {
        this.codigoAutenticidade = codigoAutenticidade;
    }

    public String getDataConcede() {
        return dataConcede;
    }

    public void setDataConcede(String dataConcede) {
        this.dataConcede = dataConcede;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getQuadra() {
        return quadra;
    }

    public void setQuadra(String quadra) {
        this.quadra = quadra;
    }

    public String getLote() {
        return lote;
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getDataExpedido() {
        return dataExpedido;
    }

    public void setDataExpedido(String dataExpedido) {
        this.dataExpedido = dataExpedido;
    }

    public String getCadastro() {
        return cadastro;
    }

    public void setCadastro(String cadastro) {
        this.cadastro = cadastro;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjCpf) {
        this.cnpjCpf = cnpjCpf;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getNomeEmpresa() {
        return nomeEmpresa;
    }

    public void setNomeEmpresa(String nomeEmpresa) {
        this.nomeEmpresa = nomeEmpresa;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getAreaUtilizada() {
        return areaUtilizada;
    }

    public void setAreaUtilizada(String areaUtilizada) {
        this.areaUtilizada = areaUtilizada;
    }

    public String getCadastroImobiliario() {
        return cadastroImobiliario;
    }

    public void setCadastroImobiliario(String cadastroImobiliario) {
        this.cadastroImobiliario = cadastroImobiliario;
    }

    public String getComplementoImobiliario() {
        return complementoImobiliario;
    }

    public void setComplementoImobiliario(String complementoImobiliario) {
        this.complementoImobiliario = complementoImobiliario;
    }

    public String getAtividades() {
        return atividades;
    }

    public void setAtividades(String atividades) {
        this.atividades = atividades;
    }

    public String getNomeEntidade() {
        return nomeEntidade;
    }

    public void setNomeEntidade(String nomeEntidade) {
        this.nomeEntidade = nomeEntidade;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
