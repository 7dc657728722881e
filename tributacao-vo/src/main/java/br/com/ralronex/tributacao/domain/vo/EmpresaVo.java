package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class EmpresaVo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling. Changing it
	 * makes existing streams fail to deserialize.
	 */
	private static final long serialVersionUID = -671677790859392801L;

	private String prefeitura;
	private String cgc;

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
	 * @return the cgc
	 */
	public String getCgc() {
		return cgc;
	}

	/**
	 * @param cgc the cgc to set
	 */
	public void setCgc(String cgc) {
		this.cgc = cgc;
	}
}
