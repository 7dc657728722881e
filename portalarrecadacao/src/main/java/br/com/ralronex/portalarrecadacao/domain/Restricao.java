/*
 * Plain restriction object with an id, a description and a list of Cnae activities; it carries no
 * mapping annotations. getRestricaoCadastro builds a new list of two fixed restrictions on every
 * call and does not read the instance's own fields.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.ArrayList;
import java.util.List;

public class Restricao implements EntityDef {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String descricao;

	private List<Cnae> atividades;

	public Restricao() {
		
	}
	
	public Restricao(Long id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Creates an empty ArrayList on first use, including after setAtividades(null), so the result
	 * is never null. The returned list is the stored one, so adding to it, as addAtividade does,
	 * changes this object.
	 */
	public List<Cnae> getAtividades() {

		if (atividades == null) {
			atividades = new ArrayList<Cnae>();
		}
		return atividades;
	}

	public void setAtividades(List<Cnae> atividades) {
		this.atividades = atividades;
	}

	public void addAtividade(Cnae atividade) {
		this.getAtividades().add(atividade);
	}
	
	/**
	 * Each call returns new Restricao objects, so changing one does not affect later calls.
	 */
	public List<Restricao> getRestricaoCadastro() {
		List<Restricao> lista = new ArrayList<>();
		
		Restricao r = new Restricao();
		
		r.setId(10015L);
		r.setDescricao("N\u00c3O FOI LIBERADO HABITE-SE");
		
		lista.add(r);
		
		r = new Restricao();
		
		r.setId(325991L);
		r.setDescricao("CONTRIBUINTE COM D\u00c9BITO");
		lista.add(r);
				
		return lista;
	}

}
