/*
 * Serializable registration address. It holds the record id, the person id and a unique id, links
 * to BairroVo, CidadeVo, LogradouroVo and EnderecoTipoVo, and a number, a complement, a CEP and a
 * principal flag. The bairro, number, complement, CEP, type and unique id can be both read and
 * set. The ids, the city and the street can only be set, and principal can only be read.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class EnderecoCadastroVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long idPessoa;
	private Long idUnico;
	private BairroVo bairro;
	private CidadeVo cidadeVo;
	private LogradouroVo logradouroVo;
	private String numero;
	private String complemento;
	/**
	 * The CEP is a Long, so leading zeros of the postal code are not kept in this field.
	 */
	private Long cep;
	private Boolean principal;
	private EnderecoTipoVo enderecoTipoVo;

	public void setId(Long id) {
		this.id = id;
	}

	public void setIdPessoa(Long idPessoa) {
		this.idPessoa = idPessoa;
	}

	public Long getIdUnico() {
		return idUnico;
	}

	public void setIdUnico(Long idUnico) {
		this.idUnico = idUnico;
	}

	public BairroVo getBairro() {
		return bairro;
	}

	public void setBairro(BairroVo bairro) {
		this.bairro = bairro;
	}

	public void setCidadeVo(CidadeVo cidadeVo) {
		this.cidadeVo = cidadeVo;
	}

	public void setLogradouroVo(LogradouroVo logradouroVo) {
		this.logradouroVo = logradouroVo;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public Long getCep() {
		return cep;
	}

	public void setCep(Long cep) {
		this.cep = cep;
	}

	public Boolean getPrincipal() {
		return principal;
	}

	public EnderecoTipoVo getEnderecoTipoVo() {
		return enderecoTipoVo;
	}

	public void setEnderecoTipoVo(EnderecoTipoVo enderecoTipoVo) {
		this.enderecoTipoVo = enderecoTipoVo;
	}

}
