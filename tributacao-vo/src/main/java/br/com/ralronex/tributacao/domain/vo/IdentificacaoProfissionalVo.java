/*
 * Holds a professional or licence identification: the issuing body as both a code and a text, the
 * number, the registration, the issue date, country, state, licence category and expiry. The
 * getters and setters neither validate nor link the fields, so the code and text of the issuing
 * body can disagree and any field may be null.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.type.elodate.EloDate;

import java.io.Serializable;

public class IdentificacaoProfissionalVo implements Serializable {

    /**
     * Fixed at 1; changing it makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private Long codigoOrgaoEmissor;
    private String orgaoEmissor;
    private String identificacaoProfissional;
    private String numeroInscricao;
    /**
     * Default serialization writes this field and validadeHabilitacao along with the others, so
     * serializing an instance succeeds only if the EloDate values it holds are themselves
     * serializable.
     */
    private EloDate dataEmissao;
    private Long pais;
    private String uf;
    private String categoriaHabilitacao;
    private EloDate validadeHabilitacao;

    public Long getCodigoOrgaoEmissor()
    {
        return codigoOrgaoEmissor;
    }

    public void setCodigoOrgaoEmissor(Long codigoOrgaoEmissor)
    {
        this.codigoOrgaoEmissor = codigoOrgaoEmissor;
    }

    public String getOrgaoEmissor()
    {
        return orgaoEmissor;
    }

    public void setOrgaoEmissor(String orgaoEmissor)
    {
        this.orgaoEmissor = orgaoEmissor;
    }

    public String getIdentificacaoProfissional()
    {
        return identificacaoProfissional;
    }

    public void setIdentificacaoProfissional(String identificacaoProfissional)
    {
        this.identificacaoProfissional = identificacaoProfissional;
    }

    public String getNumeroInscricao()
    {
        return numeroInscricao;
    }

    public void setNumeroInscricao(String numeroInscricao)
    {
        this.numeroInscricao = numeroInscricao;
    }

    public EloDate getDataEmissao()
    {
        return dataEmissao;
    }

    public void setDataEmissao(EloDate dataEmissao)
    {
        this.dataEmissao = dataEmissao;
    }

    public Long getPais()
    {
        return pais;
    }

    public void setPais(Long pais)
    {
        this.pais = pais;
    }

    public String getUf()
    {
        return uf;
    }

    public void setUf(String uf)
    {
        this.uf = uf;
    }

    public String getCategoriaHabilitacao()
    {
        return categoriaHabilitacao;
    }

    public void setCategoriaHabilitacao(String categoriaHabilitacao)
    {
        this.categoriaHabilitacao = categoriaHabilitacao;
    }

    public EloDate getValidadeHabilitacao()
    {
        return validadeHabilitacao;
    }

    public void setValidadeHabilitacao(EloDate validadeHabilitacao)
    {
        this.validadeHabilitacao = validadeHabilitacao;
    }

}
