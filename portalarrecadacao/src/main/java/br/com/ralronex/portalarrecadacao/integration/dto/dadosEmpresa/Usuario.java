/*
 * Carries two string values, ds_nome and nu_cpf. Jackson maps them by accessor name, and any
 * unknown JSON properties are skipped instead of making deserialization fail.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Usuario implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ds_nome;
    private String nu_cpf;

    public void setDs_nome(String ds_nome) {
        this.ds_nome = ds_nome;
    }

    public String getDs_nome() {
        return ds_nome;
    }

    public void setNu_cpf(String nu_cpf) {
        this.nu_cpf = nu_cpf;
    }

    public String getNu_cpf() {
        return nu_cpf;
    }
}
