package br.com.ralronex.unico.domain;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Parâmetros de integração com o módulo Único, configurados no Spring: endereço do servidor e
 * tempos limite de conexão e de leitura, em milissegundos.
 */
public class ConfiguracaoUnico implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;

	private int socketTimeOut;

	private int connectionTimeOut;

	/**
	 * Integrated only when a server address is configured.
	 */
	public boolean isIntegrado() {
		return StringUtils.isNotBlank(url);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getSocketTimeOut() {
		return socketTimeOut;
	}

	public void setSocketTimeOut(int socketTimeOut) {
		this.socketTimeOut = socketTimeOut;
	}

	public int getConnectionTimeOut() {
		return connectionTimeOut;
	}

	public void setConnectionTimeOut(int connectionTimeOut) {
		this.connectionTimeOut = connectionTimeOut;
	}

}
