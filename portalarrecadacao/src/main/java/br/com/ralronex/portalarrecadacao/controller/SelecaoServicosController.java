/*
 * Builds, in its constructor, a PrimeFaces DualListModel for picking services: the source list
 * holds seven fixed service items and the target list starts empty.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.DualListModel;
import org.springframework.context.annotation.Scope;

@EloController("selecaoServicosController")
@Scope(value = "flow")
public class SelecaoServicosController implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Replaced by the constructor; the setter lets the view store the user's picks.
	 */
	private DualListModel<String> listaServicos = new DualListModel<String>();

	public DualListModel<String> getListaServicos() {
		return listaServicos;
	}

	public void setListaServicos(DualListModel<String> listaServicos) {
		this.listaServicos = listaServicos;
	}

	public SelecaoServicosController() {



		List<String> listaServico = new ArrayList<String>();
		List<String> listaServicoAtual = new ArrayList<String>();

		listaServico.add("1.01 - ANÁLISE E DESENVOLVIMENTO DE SISTEMAS");
		listaServico.add("1.02 - PROGRAMAÇÃO");
		listaServico.add("1.03 - ELABORAÇÃO DE PROGRAMAS DE COMPUTADORES, INCLUSIVE DE JOGOS ELETRÔNICOS");
		listaServico.add("1.04 - ASSESSORIA E CONSULTORIA EM INFORMÁTICA");
		listaServico.add("1.05 - SUPORTE TÉCNICO EM INFORMÁTICA, INCLUSIVE INSTALAÇÃO, CONFIGURAÇÃO E MANUTENÇÃO DE PROGRAMAS DE COMPUTAÇÃO E BANCO DE DADOS");
		listaServico.add("1.06 - PLANEJAMENTO, CONFECÇÃO, MANUTENÇÃO E ATUALIZAÇÃO DE PÁGINAS ELETRÔNICAS");
		listaServico.add("2.01 - SERVIÇOS DE PESQUISA E DESENVOLVIMENTO DE QUALQUER NATUREZA");


		// The first list is the source and the second the target, so every service starts as
		// available and none as picked.
		this.listaServicos = new DualListModel<String>(listaServico,listaServicoAtual);


	}

}
