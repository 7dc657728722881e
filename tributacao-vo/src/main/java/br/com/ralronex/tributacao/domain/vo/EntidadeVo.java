package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

/**
 * Serializable holder for the entity's identification and address data. Serializing it also
 * serializes cidade, so CidadeVo must be serializable whenever cidade is set.
 */
public class EntidadeVo implements Serializable {
	
    private static final long serialVersionUID = 1L;
    
    private Long id;
    private String prefeitura;
    /**
     * The array is held by reference. setBrasao does not copy and getBrasao returns the same
     * array, so a caller writing to it changes this object's content.
     */
    private byte[] brasao;
    private String descricaoCidade;
    private String unidadeFederacao;
    /**
     * The field name is all upper case, so the setter parameter cNPJ can assign it without
     * "this.". JavaBeans introspection derives the property name "CNPJ" from getCNPJ, keeping it
     * all caps.
     */
    private String CNPJ;
    private String numero;
    private String descricaoLogradouro;
    private String descricaoBairro;
    private String cep;
    private String homePage;
    private CidadeVo cidade;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the prefeitura
	 */
	public String getPrefeitura() {
		return prefeitura;
	}

	/**
	 * @param prefeitura the prefeitura to set
	 */
	public void setPrefeitura(String prefeitura) {
		this.prefeitura = prefeitura;
	}

	/**
	 * @return the brasao
	 */
	public byte[] getBrasao() {
		return brasao;
	}

	/**
	 * @param brasao the brasao to set
	 */
	public void setBrasao(byte[] brasao) {
		this.brasao = brasao;
	}

	/**
	 * @return the descricaoCidade
	 */
	public String getDescricaoCidade() {
		return descricaoCidade;
	}

	/**
	 * @param descricaoCidade the descricaoCidade to set
	 */
	public void setDescricaoCidade(String descricaoCidade) {
		this.descricaoCidade = descricaoCidade;
	}

	/**
	 * @return the unidadeFederacao
	 */
	public String getUnidadeFederacao() {
		return unidadeFederacao;
	}

	/**
	 * @param unidadeFederacao the unidadeFederacao to set
	 */
	public void setUnidadeFederacao(String unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	/**
	 * @return the cNPJ
	 */
	public String getCNPJ() {
		return CNPJ;
	}

	/**
	 * @param cNPJ the cNPJ to set
	 */
	public void setCNPJ(String cNPJ) {
		CNPJ = cNPJ;
	}

	/**
	 * @return the numero
	 */
	public String getNumero() {
		return numero;
	}

	/**
	 * @param numero the numero to set
	 */
	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * @return the descricaoLogradouro
	 */
	public String getDescricaoLogradouro() {
		return descricaoLogradouro;
	}

	/**
	 * @param descricaoLogradouro the descricaoLogradouro to set
	 */
	public void setDescricaoLogradouro(String descricaoLogradouro) {
		this.descricaoLogradouro = descricaoLogradouro;
	}

	/**
	 * @return the descricaoBairro
	 */
	public String getDescricaoBairro() {
		return descricaoBairro;
	}

	/**
	 * @param descricaoBairro the descricaoBairro to set
	 */
	public void setDescricaoBairro(String descricaoBairro) {
		this.descricaoBairro = descricaoBairro;
	}

	/**
	 * @return the cep
	 */
	public String getCep() {
		return cep;
	}

	/**
	 * @param cep the cep to set
	 */
	public void setCep(String cep) {
		this.cep = cep;
	}

	/**
	 * @return the homePage
	 */
	public String getHomePage() {
		return homePage;
	}

	/**
	 * @param homePage the homePage to set
	 */
	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

    /**
     * @return the cidade
     */
    public CidadeVo getCidade()
    {
        return cidade;
    }

    /**
     * @param cidade
     *            the cidade to set
     */
    public void setCidade(CidadeVo cidade)
    {
        this.cidade = cidade;
    }

    @Override
    public String toString()
    {
        // brasao is left out, so image bytes never appear in the text. Null fields print as
        // "null", and cidade is rendered through its own toString.
        StringBuilder builder = new StringBuilder();
        builder.append("EntidadeVo [id=");
        builder.append(id);
        builder.append(", prefeitura=");
        builder.append(prefeitura);
        builder.append(", descricaoCidade=");
        builder.append(descricaoCidade);
        builder.append(", unidadeFederacao=");
        builder.append(unidadeFederacao);
        builder.append(", CNPJ=");
        builder.append(CNPJ);
        builder.append(", numero=");
        builder.append(numero);
        builder.append(", descricaoLogradouro=");
        builder.append(descricaoLogradouro);
        builder.append(", descricaoBairro=");
        builder.append(descricaoBairro);
        builder.append(", cep=");
        builder.append(cep);
        builder.append(", homePage=");
        builder.append(homePage);
        builder.append(", cidade=");
        builder.append(cidade);
        builder.append("]");
        return builder.toString();
    }

}
