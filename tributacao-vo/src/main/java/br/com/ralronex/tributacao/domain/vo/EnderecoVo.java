/*
 * Flat serializable address that holds its parts in both text and id form. Bairro, street and
 * street type appear as strings and as ids, and bairro and street also appear as BairroVo and
 * LogradouroVo objects. The city is a CidadeVo, while the federation unit is a plain string. The
 * class declares setters only.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class EnderecoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Bairro is kept as text here, while bairroVo and idBairro hold the same part as an object and
	 * as an id; nothing in this class keeps the three in step.
	 */
	private String bairro;
	/**
	 * Unlike EnderecoCadastroVo, the CEP here is a String, so leading zeros and any formatting are
	 * kept as given.
	 */
	private String cep;
	private String complemento;
	private Long idEnderecoTipo;
	private String logradouro;
	private String numero;
	private LogradouroVo logradouroVo;
	private BairroVo bairroVo;
	private Long idBairro;
	private CidadeVo cidade;
	private String unidadeFederacao;
	private Long idLogradouro;
	private Long idTipoLogradouro;
	private String tipoLogradouro;

	public void setId(Long id) {
		this.id = id;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public void setIdEnderecoTipo(Long idEnderecoTipo) {
		this.idEnderecoTipo = idEnderecoTipo;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setLogradouroVo(LogradouroVo logradouroVo) {
		this.logradouroVo = logradouroVo;
	}

	public void setBairroVo(BairroVo bairroVo) {
		this.bairroVo = bairroVo;
	}

	public void setIdBairro(Long idBairro) {
		this.idBairro = idBairro;
	}

	public void setCidade(CidadeVo cidade) {
		this.cidade = cidade;
	}

	public void setUnidadeFederacao(String unidadeFederacao) {
		this.unidadeFederacao = unidadeFederacao;
	}

	public void setIdLogradouro(Long idLogradouro) {
		this.idLogradouro = idLogradouro;
	}

	public void setIdTipoLogradouro(Long idTipoLogradouro) {
		this.idTipoLogradouro = idTipoLogradouro;
	}

	public void setTipoLogradouro(String tipoLogradouro) {
		this.tipoLogradouro = tipoLogradouro;
	}

}
