/*
 * Holds a prior consultation as a plain value object: its number, the mobile and real-estate
 * registrations, the responsible CPF/CNPJ text and a list of activity entries. The class carries
 * no persistence annotations, so it is only filled and read through its setters and getters.
 * equals, hashCode and toString all leave out cadastroMobiliario. Two instances that differ only
 * in that registration therefore compare equal and print the same text.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public class ConsultaPreviaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;
	
	/**
	 * This consultation number may be null on a new instance, and it takes part in equals and
	 * hashCode.
	 */
	private Long consultaPrevia;
	private CadastroMobiliarioEntity cadastroMobiliario;
	private CadastroImobiliarioEntity cadastroImobiliario;
	/**
	 * The setter stores the text as given, with no format check or normalisation.
	 */
	private String cpfCnpjResponsavel; 
	/**
	 * setAtividades keeps the caller's list reference rather than copying it. Later changes made
	 * through the caller's list therefore show up in this entity and in its hash.
	 */
	private List<SolicitacaoAlvaraAtividadeEntity> atividades;
	
	
	/**
	 * @return the consultaPrevia
	 */
	public Long getConsultaPrevia() {
		return consultaPrevia;
	}

	/**
	 * @param consultaPrevia the consultaPrevia to set
	 */
	public void setConsultaPrevia(Long consultaPrevia) {
		this.consultaPrevia = consultaPrevia;
	}

	/**
	 * @return the cadastroMobiliario
	 */
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	/**
	 * @param cadastroMobiliario the cadastroMobiliario to set
	 */
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	/**
	 * @return the cadastroImobiliario
	 */
	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	/**
	 * @param cadastroImobiliario the cadastroImobiliario to set
	 */
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	/**
	 * @return the cpfCnpjResponsavel
	 */
	public String getCpfCnpjResponsavel() {
		return cpfCnpjResponsavel;
	}

	/**
	 * @param cpfCnpjResponsavel the cpfCnpjResponsavel to set
	 */
	public void setCpfCnpjResponsavel(String cpfCnpjResponsavel) {
		this.cpfCnpjResponsavel = cpfCnpjResponsavel;
	}

	/**
	 * @return the atividades
	 */
	public List<SolicitacaoAlvaraAtividadeEntity> getAtividades() {
		return atividades;
	}

	/**
	 * @param atividades the atividades to set
	 */
	public void setAtividades(List<SolicitacaoAlvaraAtividadeEntity> atividades) {
		this.atividades = atividades;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash combines atividades, cadastroImobiliario, consultaPrevia and cpfCnpjResponsavel
		// in that order, and a null field adds 0. The list hash depends on the list's elements.
		// Changing the list while the entity is held in a HashSet, or used as a HashMap key,
		// leaves it stored under a stale hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((atividades == null) ? 0 : atividades.hashCode());
		result = prime * result + ((cadastroImobiliario == null) ? 0 : cadastroImobiliario.hashCode());
		result = prime * result + ((consultaPrevia == null) ? 0 : consultaPrevia.hashCode());
		result = prime * result + ((cpfCnpjResponsavel == null) ? 0 : cpfCnpjResponsavel.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class must match exactly, so an instance of a subclass is never equal.
		if 	(getClass() != obj.getClass()) {
			return false;
		}
		ConsultaPreviaEntity other = (ConsultaPreviaEntity) obj;
		// Lists are compared element by element and in order. The same activities in a different
		// order make the two entities unequal.
		if (atividades == null) {
			if (other.atividades != null)
				return false;
		} else if (!atividades.equals(other.atividades))
			return false;
		if (cadastroImobiliario == null) {
			if (other.cadastroImobiliario != null)
				return false;
		} else if (!cadastroImobiliario.equals(other.cadastroImobiliario))
			return false;
		// The consultation number is only one of the four fields compared, so equal numbers alone
		// do not make two instances equal.
		if (consultaPrevia == null) {
			if (other.consultaPrevia != null)
				return false;
		} else if (!consultaPrevia.equals(other.consultaPrevia))
			return false;
		if (cpfCnpjResponsavel == null) {
			if (other.cpfCnpjResponsavel != null)
				return false;
		} else if (!cpfCnpjResponsavel.equals(other.cpfCnpjResponsavel))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The text omits cadastroMobiliario, as equals does. Printing atividades calls toString on
		// each element of the list.
		return "ConsultaPreviaEntity [consultaPrevia=" + consultaPrevia + ", cadastroImobiliario=" + cadastroImobiliario + ", cpfCnpjResponsavel="
				+ cpfCnpjResponsavel + ", atividades=" + atividades + "]";
	}


	
	
}
