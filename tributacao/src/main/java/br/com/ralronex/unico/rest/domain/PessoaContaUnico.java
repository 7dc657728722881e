/*
 * Holds one bank account of a person as a mutable bean: a principal flag, the agency, the account
 * number, the account type, a payment order, an operation, and the opening and closing dates.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;
import java.util.Date;

public class PessoaContaUnico implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts false, so an account is not principal until set, and nothing here stops several
     * accounts from all being marked principal.
     */
    private Boolean principal = false;
    private AgenciaUnico agencia;
    /**
     * conta, ordemBancaria and operacao are plain strings, and none of them gets a format check.
     */
    private String conta;
    /**
     * Defaults to CONTA_CORRENTE when no type is set.
     */
    private TipoContaUnico tipoConta = TipoContaUnico.CONTA_CORRENTE;
    private String ordemBancaria;
    private String operacao;
    private Date dataAbertura;
    /**
     * Both dates are mutable java.util.Date instances returned as stored, so changing a returned
     * date changes this bean.
     */
    private Date dataEncerramento;

    public Boolean getPrincipal() {
        return principal;
    }

    public void setPrincipal(final Boolean principal) {
        this.principal = principal;
    }

    public AgenciaUnico getAgencia() {
        return agencia;
    }

    public void setAgencia(final AgenciaUnico agencia) {
        this.agencia = agencia;
    }

    public String getConta() {
        return conta;
    }

    public void setConta(final String conta) {
        this.conta = conta;
    }

    public TipoContaUnico getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(final TipoContaUnico tipoConta) {
        this.tipoConta = tipoConta;
    }

    public String getOrdemBancaria() {
        return ordemBancaria;
    }

    public void setOrdemBancaria(final String ordemBancaria) {
        this.ordemBancaria = ordemBancaria;
    }

    public String getOperacao() {
        return operacao;
    }

    public void setOperacao(final String operacao) {
        this.operacao = operacao;
    }

    public Date getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(final Date dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Date getDataEncerramento() {
        return dataEncerramento;
    }

    public void setDataEncerramento(final Date dataEncerramento) {
        this.dataEncerramento = dataEncerramento;
    }

}
