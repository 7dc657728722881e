package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

public class OpcaoImpressaoRelatorioVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each of the twelve column flags defaults to true, so a new instance selects every column
     * until a setter or marcarTodos turns one off.
     */
    private boolean numeroSolicitacao = true;
    private boolean nomeRazaoSocial = true;
    private boolean cpfCnpjResponsavel = true;
    private boolean cpfCnpjMobiliario = true;
    private boolean numeroAlvara = true;
    private boolean cadastroImobiliario = true;
    private boolean dataAbertura = true;
    private boolean dataSolicitacao = true;
    private boolean endereco = true;
    private boolean grauRisco = true;
    private boolean natureza = true;
    private boolean atividade = true;
    private boolean todos = true;

    public boolean isNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public void setNumeroSolicitacao(boolean numeroSolicitacao) {
        this.numeroSolicitacao = numeroSolicitacao;
    }

    public boolean isNomeRazaoSocial() {
        return nomeRazaoSocial;
    }

    public void setNomeRazaoSocial(boolean nomeRazaoSocial) {
        this.nomeRazaoSocial = nomeRazaoSocial;
    }

    public boolean isCpfCnpjResponsavel() {
        return cpfCnpjResponsavel;
    }

    public void  setCpfCnpjResponsavel(boolean cpfCnpjResponsavel) {
        this.cpfCnpjResponsavel = cpfCnpjResponsavel;
    }

    public boolean isCpfCnpjMobiliario() {
        return cpfCnpjMobiliario;
    }

    public void setCpfCnpjMobiliario(boolean cpfCnpjMobiliario) {
        this.cpfCnpjMobiliario = cpfCnpjMobiliario;
    }

    public boolean isNumeroAlvara() {
        return numeroAlvara;
    }

    public void setNumeroAlvara(boolean numeroAlvara) {
        this.numeroAlvara = numeroAlvara;
    }

    public boolean isCadastroImobiliario() {
        return cadastroImobiliario;
    }

    public void setCadastroImobiliario(boolean cadastroImobiliario) {
        this.cadastroImobiliario = cadastroImobiliario;
    }

    public boolean isDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(boolean dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public boolean isEndereco() {
        return endereco;
    }

    public void setEndereco(boolean endereco) {
        this.endereco = endereco;
    }

    public boolean isGrauRisco() {
        return grauRisco;
    }

    public void setGrauRisco(boolean grauRisco) {
        this.grauRisco = grauRisco;
    }

    public boolean isNatureza() {
        return natureza;
    }

    public void setNatureza(boolean natureza) {
        this.natureza = natureza;
    }

    public boolean isAtividade() {
        return atividade;
    }

    public void setAtividade(boolean atividade) {
        this.atividade = atividade;
    }

    public boolean isDataSolicitacao() {
        return dataSolicitacao;
    }

    public void setDataSolicitacao(boolean dataSolicitacao) {
        this.dataSolicitacao = dataSolicitacao;
    }

    public boolean isTodos() {
        return todos;
    }

    public void setTodos(boolean todos) {
        this.todos = todos;
    }

    public void marcarTodos() {
        this.numeroSolicitacao = this.todos;
        this.nomeRazaoSocial = this.todos;
        this.cpfCnpjResponsavel = this.todos;
        this.cpfCnpjMobiliario = this.todos;
        this.numeroAlvara = this.todos;
        this.cadastroImobiliario = this.todos;
        this.dataAbertura = this.todos;
        this.dataSolicitacao = this.todos;
        this.endereco = this.todos;
        this.grauRisco = this.todos;
        this.natureza = this.todos;
        this.atividade = this.todos;
    }
}
