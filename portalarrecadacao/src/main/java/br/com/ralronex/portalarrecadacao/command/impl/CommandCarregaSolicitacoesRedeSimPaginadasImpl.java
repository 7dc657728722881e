/*
 * Fetches one page of RedeSim requests matching a filter, then walks every request on that page
 * and forces Hibernate to load the lazy associations a caller will read later. Callers set the
 * filter, page number and page size, call execute, and then read the page through getSolicitacoes.
 * The page stays null until execute runs. The request type in the filter decides whether exigência
 * histories are loaded or cleared. Requests that carry an alvará get the largest graph loaded,
 * from debits and social-contract people to the mobiliário and imobiliário records.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaSolicitacoesRedeSimPaginadas;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.util.list.EloListUtils;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaSolicitacoesRedeSimPaginadas")
@Scope("prototype")
public class CommandCarregaSolicitacoesRedeSimPaginadasImpl implements CommandCarregaSolicitacoesRedeSimPaginadas {
	
	/**
	 * Result of the last execute: null before it runs, and afterwards whatever page the repository
	 * returned.
	 */
	private Page<SolicitacaoRedeSimEntity> solicitacoesRedeSim;
	
	/**
	 * Boxed, so a page number or size that was never set reaches the repository as null; the int
	 * setters always store a value.
	 */
	private Integer pagina;
	
	private Integer tamanhoPagina;
	
	private FiltroConsultaRedeSim filtro;
	
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	@Override
	public void execute() throws BaseException {
		// The filter, page and size go straight to the repository, so all three must be set first;
		// the loop below touches only the rows in this page's data.
		solicitacoesRedeSim = repositoryConsultaRedeSim.getSolicitacoesRedeSimPaginadas(filtro, pagina, tamanhoPagina);
		
		// An empty or absent data list skips all loading, so filtro.getTipo() is only read when
		// the page has rows.
		if(!EloListUtils.safeIsEmpty(solicitacoesRedeSim.getData())) {
		
			for(SolicitacaoRedeSimEntity consultaRedeSim : solicitacoesRedeSim.getData()){
				
				// For the CONSULTA type the exigência histories are set to null instead of loaded.
				// Any other type loads each history and then each history's document URLs. A null
				// filter type fails here once there is at least one row.
				if(filtro.getTipo().equals(TipoSolicitacaoRedeSimEnum.CONSULTA.getSigla())){
					consultaRedeSim.setHistoricosExigencias(null);
				}else{
					Hibernate.initialize(consultaRedeSim.getHistoricosExigencias());
					if(!EloListUtils.safeIsEmpty(consultaRedeSim.getHistoricosExigencias())){
						for(HistoricoExigenciaRedeSimEntity hist : consultaRedeSim.getHistoricosExigencias()) {
							Hibernate.initialize(hist.getUrlsDocHistoricoExigencia());
						}
					}
				}
				if(!EloListUtils.safeIsEmpty(consultaRedeSim.getEventos())){
					Hibernate.initialize(consultaRedeSim.getEventos());
				}
				// Everything under the alvará is loaded only when the request has one; inside,
				// each optional piece (contrato social, cadastros, atividades) is checked for null
				// before its own collections are loaded.
				if(Objects.nonNull(consultaRedeSim.getSolicitacaoAlvara())){
					if(!EloListUtils.safeIsEmpty(consultaRedeSim.getSolicitacaoAlvara().getDebitos())){
						Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getDebitos());
					}
					if(Objects.nonNull(consultaRedeSim.getSolicitacaoAlvara().getContratoSocial())){
						Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getContratoSocial().getPessoas());
						// Each partner's pessoa is dereferenced, so every entry is expected to
						// carry a non-null pessoa.
						for(SolicitacaoContratoSocialPessoaEntity pessoa : consultaRedeSim.getSolicitacaoAlvara().getContratoSocial().getPessoas()) {
							Hibernate.initialize(pessoa.getPessoa().getEnderecos());
							Hibernate.initialize(pessoa.getPessoa().getContatos());
							Hibernate.initialize(pessoa.getPessoa().getContatos());
						}
					}
					Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getNaturezas());
					Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getDocumentos());
					Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getLaudos());
					// The imobiliário record is optional; when present, its segments, testadas and
					// generic testadas are loaded.
					Optional.ofNullable(consultaRedeSim.getSolicitacaoAlvara().getCadastroImobiliario()).ifPresent(cadastroImobiliario -> {
						Hibernate.initialize(cadastroImobiliario.getSegmentos());
						Hibernate.initialize(cadastroImobiliario.getTestadas());
						Hibernate.initialize(cadastroImobiliario.getTestadasGenericas());
					});
					if(!EloListUtils.safeIsEmpty(consultaRedeSim.getSolicitacaoAlvara().getSefazDocumentos())){
						Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getSefazDocumentos());
						consultaRedeSim.getSolicitacaoAlvara().getSefazDocumentos().forEach(sefazDocumento -> Hibernate.initialize(sefazDocumento.getTipoDocumento()));
					}
					if(Objects.nonNull(consultaRedeSim.getSolicitacaoAlvara().getContratoSocial())){
						Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getContratoSocial().getPessoas());
						for(SolicitacaoContratoSocialPessoaEntity p : consultaRedeSim.getSolicitacaoAlvara().getContratoSocial().getPessoas()) {
							Hibernate.initialize(p.getPessoa().getEnderecos());
							Hibernate.initialize(p.getPessoa().getContatos());
						}
					}
					// In the mobiliário record, the cadastro geral and its pessoa are each
					// optional. The situação list is iterated directly after loading, so each
					// situação's alvará situações are loaded too.
					Optional.ofNullable(consultaRedeSim.getSolicitacaoAlvara().getCadastroMobiliario()).ifPresent(cadastroMobiliario -> {
						Optional.ofNullable(cadastroMobiliario.getCadastroGeral()).ifPresent(cadastroGeral -> {
							Hibernate.initialize(cadastroGeral.getIsencoes());
							if (cadastroGeral.getPessoa() != null) {
								Hibernate.initialize(cadastroGeral.getPessoa().getContatos());
								Hibernate.initialize(cadastroGeral.getPessoa().getEnderecos());
							}
						});
						Hibernate.initialize(cadastroMobiliario.getMobiliarioServicos());
						Hibernate.initialize(cadastroMobiliario.getMobiliarioCnaes());
						Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacao());
						Hibernate.initialize(cadastroMobiliario.getContratosSociais());
						cadastroMobiliario.getMobiliarioSituacao().forEach(p -> Hibernate.initialize(p.getSituacaoMobiliario().getSituacoesMobiliarioAlvara()));
						Hibernate.initialize(cadastroMobiliario.getMobiliarioAtividadeMeis());
						Hibernate.initialize(cadastroMobiliario.getMobiliarioCbos());
						Hibernate.initialize(cadastroMobiliario.getMobiliarioHorarioEspecial());
						});
					if(Objects.nonNull(consultaRedeSim.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades())){
						Hibernate.initialize(consultaRedeSim.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
						consultaRedeSim.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().stream().forEach(p -> Hibernate.initialize(p.getNumerosConselho()));
					}
				}
				
				// The baixa record is loaded only for requests flagged as baixa, while
				// indeferimentos are loaded for every row regardless of type.
				if(consultaRedeSim.isSolicitacaoBaixa()) {
					Hibernate.initialize(consultaRedeSim.getSolicitacaoBaixaRedeSim());
				}
	
				Hibernate.initialize(consultaRedeSim.getIndeferimentos());
			}
		}
	}

	@Override
	public void setFiltro(FiltroConsultaRedeSim filtro) {
		this.filtro = filtro;
	}

	@Override
	public void setPagina(int pagina) {
		this.pagina = pagina;
	}

	@Override
	public void setTamanhoPagina(int tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}

	@Override
	public Page<SolicitacaoRedeSimEntity> getSolicitacoes() {
		return this.solicitacoesRedeSim;
	}

}
