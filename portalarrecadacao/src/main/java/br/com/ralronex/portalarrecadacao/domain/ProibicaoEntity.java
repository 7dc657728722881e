/*
 * Maps one prohibition from TribProibicao: a description and an active flag, read through getters
 * only and compared by key.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "Proibicao")
@Table(name = "TribProibicao")
public class ProibicaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No setters exist, so this class only reads rows and never builds them.
	 */
	@Id
	private Long idProibicao;

	private String descricao;

	/**
	 * Short text of SimNaoEnum.
	 */
	private String ativo;

	public Long getIdProibicao() {
		return idProibicao;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Equal by key, so a set of prohibitions holds each one once.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// Two unsaved instances whose keys are both null compare equal, because
		// Objects.equals(null, null) is true.
		return Objects.equals(idProibicao, ((ProibicaoEntity) obj).idProibicao);
	}

	@Override
	public int hashCode() {
		// Same key as equals; a null key hashes to 0.
		return Objects.hashCode(idProibicao);
	}
}
