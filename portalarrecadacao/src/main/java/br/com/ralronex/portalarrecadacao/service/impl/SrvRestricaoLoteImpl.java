/*
 * Builds the lot-restriction answer for a general registration from two land-survey questions,
 * accessibility and valley-bottom. Each question's identification model is loaded first, and only
 * questions whose model exists add an item. The item code is read from the registration's terrain
 * bulletin by a private helper: the stored answer code when it equals 2, otherwise 0.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoLote;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RestricoesLote;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RestricoesLoteItem;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioTerrenoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.enumerator.ModeloIdentificacaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioTerreno;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;

import java.util.ArrayList;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each lookup from the Spring container its own instance.
 */
@EloService("srvRestricaoLote")
@Scope("prototype")
public class SrvRestricaoLoteImpl implements SrvRestricaoLote {
	
	@Resource
	private RepositoryModeloIdentificacao repositoryModeloIdentificacao;
	
	@Resource
	private RepositoryBoletimImobiliarioTerreno repositoryBoletimImobiliarioTerreno;
	
	@Override
	public RestricoesLote getRestricaoLote(CadastroGeralAiseEntity cadastroGeral) {
		
		// A missing model yields null and simply omits that item.
		ModeloIdentificacaoEntity modIdentificacaoRestricaoAcessibilidade = repositoryModeloIdentificacao.load(ModeloIdentificacaoEnum.RESTRICAOACESSIBILIDADE.getValor());
		ModeloIdentificacaoEntity modIdentificacaoRestricaoFundoDeVale = repositoryModeloIdentificacao.load(ModeloIdentificacaoEnum.RESTRICAOFUNDODEVALE.getValor());
		
		RestricoesLote restricaoLote = new RestricoesLote();
		
		// The list holds zero to two items, accessibility first, then valley-bottom.
		ArrayList<RestricoesLoteItem> listaItem = new ArrayList<>();
		if (modIdentificacaoRestricaoAcessibilidade != null) {
			RestricoesLoteItem restricaoLoteItemAcessibilidade = new RestricoesLoteItem();
			// The helper returns a numeric string, so Integer.valueOf always receives "0" or "2".
			restricaoLoteItemAcessibilidade.setCodigo(Integer.valueOf(carregarBoletimRestricaoAcessibilidade(cadastroGeral, modIdentificacaoRestricaoAcessibilidade)));
			listaItem.add(restricaoLoteItemAcessibilidade);
		}
		if (modIdentificacaoRestricaoFundoDeVale != null) {
			RestricoesLoteItem restricaoLoteItemFundoDeVale = new RestricoesLoteItem();
			restricaoLoteItemFundoDeVale.setCodigo(Integer.valueOf(carregarBoletimRestricaoFundoDeVale(cadastroGeral, modIdentificacaoRestricaoFundoDeVale)));
			listaItem.add(restricaoLoteItemFundoDeVale);
		}
		
		restricaoLote.setItemRestricoesLote(listaItem);
		
		return restricaoLote;
	}

	/**
	 * With no bulletin for this registration and model, the default "0" is returned.
	 */
	private String carregarBoletimRestricaoAcessibilidade(CadastroGeralAiseEntity cadastroGeral, ModeloIdentificacaoEntity modeloIdentificacao) {
		
		String restricaoAcessibilidade = "0";

		BoletimImobiliarioTerrenoEntity boletimRestricaoAcessibilidade = repositoryBoletimImobiliarioTerreno.loadByCadastro(cadastroGeral,
				modeloIdentificacao);
		if (boletimRestricaoAcessibilidade != null) {
			// The answer code is compared numerically against 2; an answer of 2 yields "2", while
			// an answer of 1 keeps "0".
			if (boletimRestricaoAcessibilidade.getId().getModeloResposta().getId().getModeloResposta().compareTo(Long.valueOf(2)) == 0) {
				restricaoAcessibilidade = boletimRestricaoAcessibilidade.getId().getModeloResposta().getId().getModeloResposta().toString();
			}
		}
		return restricaoAcessibilidade;
	}
	
	/**
	 * Same lookup and 2-or-0 rule as the accessibility helper, for the valley-bottom model.
	 */
	private String carregarBoletimRestricaoFundoDeVale(CadastroGeralAiseEntity cadastroGeral, ModeloIdentificacaoEntity modeloIdentificacao) {
		
		String restricaoFundoDeVale = "0";

		BoletimImobiliarioTerrenoEntity boletimRestricaoFundoDeVale = repositoryBoletimImobiliarioTerreno.loadByCadastro(cadastroGeral,
				modeloIdentificacao);
		if (boletimRestricaoFundoDeVale != null) {
			if (boletimRestricaoFundoDeVale.getId().getModeloResposta().getId().getModeloResposta().compareTo(Long.valueOf(2)) == 0) {
				restricaoFundoDeVale = boletimRestricaoFundoDeVale.getId().getModeloResposta().getId().getModeloResposta().toString();
			}
		}
		return restricaoFundoDeVale;
	}

}
