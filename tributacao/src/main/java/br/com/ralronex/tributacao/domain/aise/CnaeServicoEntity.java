/*
 * Maps a CnaeServico row that links one Cnae to one Servico, and converts itself, alone or in a
 * list, into value objects for the national CNAE service list. The conversion reads the linked
 * Cnae through toCNAENacionalVo and the Servico's fields and enum lookups.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CnaeNacionalListaServicoVo;
import br.com.ralronex.tributacao.domain.vo.ListaServicoVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name="CnaeServico")
@Table(name="CnaeServico")
public class CnaeServicoEntity implements EntityDef {
	
	private static final long serialVersionUID = -7221041145186055899L;
	
	@Id
	@Column(name="IDCNAESERVICO")
	private Long id;
	
	/**
	 * Maps the same CNAE column that CnaeEntity.cnaeServicos uses as its join column.
	 */
	@ManyToOne
	@JoinColumn(name="CNAE", referencedColumnName = "CNAE")
	private CnaeEntity cnae;
	
	@ManyToOne
	@JoinColumn(name="IDSERVICO", referencedColumnName = "IDSERVICO")
	private ServicoEntity servico;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CnaeEntity getCnae() {
		return cnae;
	}

	public void setCnae(CnaeEntity cnaeEntity) {
		this.cnae = cnaeEntity;
	}

	public ServicoEntity getServico() {
		return servico;
	}

	public void setServico(ServicoEntity servico) {
		this.servico = servico;
	}
	
	/**
	 * cnae must be set, or the call fails with a NullPointerException; a null servico is allowed
	 * and leaves the service part of the value object unset.
	 */
	public CnaeNacionalListaServicoVo toVo(){
		CnaeNacionalListaServicoVo vo = new CnaeNacionalListaServicoVo();
		vo.setId(this.id);
		vo.setCnaeNacionalVo(this.cnae.toCNAENacionalVo());
		if(this.servico != null){
			ListaServicoVo listaServicoVo = new ListaServicoVo();
			listaServicoVo.setAliquota(this.servico.getAliquota());
			listaServicoVo.setDescricao(this.servico.getDescricao());
			// Falls back to an empty id when existId reports no identifier on the servico.
			listaServicoVo.setId(this.servico.existId() ? this.servico.servicoToString() : "");
			listaServicoVo.setVetado(this.servico.getVetado());
			// Turns the servico's yes/no flag into 1 when SimNaoEnum.equalSim accepts it and 0
			// otherwise.
			listaServicoVo.setConstrucaoCivil(SimNaoEnum.equalSim(this.servico.getConstrucaoCivil())? 1:0);
			listaServicoVo.setTipoServico(ServicoEntity.TipoServicoEnum.getCodigoFromSigla(this.servico.getTipoServico()));
			listaServicoVo.setLocalIncidencia(ServicoEntity.LocalIncidenciaEnum.getCodigoFromSigla(this.servico.getLocalPrestacao()));
			listaServicoVo.setIdServico(this.servico.getIdServico());
			vo.setListaServicoVo(listaServicoVo);
		}
		return vo;
	}
	/**
	 * Converts in iteration order into a new ArrayList; an empty list gives an empty result and a
	 * null list throws a NullPointerException.
	 */
	public static List<CnaeNacionalListaServicoVo> toVo(List<CnaeServicoEntity> entities){
		List<CnaeNacionalListaServicoVo> vos = new ArrayList<>();
		for (CnaeServicoEntity entity : entities) {
			vos.add(entity.toVo());
		}
		return vos;
	}

	/**
	 * Includes cnae's hash, which depends only on the Cnae id, along with id and servico.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cnae == null) ? 0 : cnae.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((servico == null) ? 0 : servico.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CnaeServicoEntity other = (CnaeServicoEntity) obj;
		if (cnae == null) {
			if (other.cnae != null)
				return false;
		} else if (!cnae.equals(other.cnae))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (servico == null) {
			if (other.servico != null)
				return false;
		} else if (!servico.equals(other.servico))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "CnaeServicoEntity [id=" + id + ", cnaeEntity=" + cnae + ", servico=" + servico + "]";
	}
	

}
