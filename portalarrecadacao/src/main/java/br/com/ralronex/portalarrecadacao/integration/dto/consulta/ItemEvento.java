/*
 * Carries one integer event sequence number for XML binding.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Under FIELD access, JAXB binds the private field directly rather than going through the getter
 * and setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ItemEvento {
	
	private int nu_seq_evento;

	public int getNu_seq_evento() {
		return nu_seq_evento;
	}

	public void setNu_seq_evento(int nu_seq_evento) {
		this.nu_seq_evento = nu_seq_evento;
	}
	
	

}
