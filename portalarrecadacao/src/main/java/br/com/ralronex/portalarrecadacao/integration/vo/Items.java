/*
 * Builds the ordered list of title/value pairs shown for an alvará request. It reads the request
 * entity, its activities with their conselho numbers, any given restrictions and the partners of
 * the latest social contract. The single static builder appends entries in a fixed order and adds
 * some of them only when a value is present or positive. Most optional values become empty strings
 * through getValorItems. Any failure while reading the entity graph stops the build and is
 * reported as one ProcessoFiscalizacaoException.
 */
package br.com.ralronex.portalarrecadacao.integration.vo;

import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.exception.ProcessoFiscalizacaoException;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class Items {

	public String titulo;
	public String valor;
	public String field_name;

	/**
	 * Este metodo cria a lista de Items,mapeando todos os campos que aparecerão no
	 * "cadastro" do serviço
	 * 
	 * @param solicitacao
	 * @param listaRestricaoAlvara
	 * @return
	 * @throws ProcessoFiscalizacaoException
	 */
	public static Items[] getItemsSolicitacao(SolicitacaoAlvaraEntity solicitacao,
			List<RestricaoAlvaraEntity> listaRestricaoAlvara) throws ProcessoFiscalizacaoException {
		// The whole build sits in one try, so a NullPointerException from any chained getter below
		// ends it. Examples are a request with no cadastro mobiliário or imobiliário.
		try {
			List<Items> itensCadastro = new ArrayList<Items>();
			
			Items razaoSocial = new Items();
			razaoSocial.titulo = "Raz\u00E3o Social";
			// Razão social, fantasia and CPF/CNPJ are copied as returned, without getValorItems,
			// so these values may be null.
			razaoSocial.valor =  solicitacao.getNomeRazaoSocial();
			itensCadastro.add(razaoSocial);

			Items nomeFantasia = new Items();
			nomeFantasia.titulo = "Nome Fantasia";
			nomeFantasia.valor =  solicitacao.getFantasia();
			itensCadastro.add(nomeFantasia);
			
			Items cnpj = new Items();
			cnpj.titulo = "CNPJ";
			cnpj.valor =   solicitacao.getCpfCnpj();
			itensCadastro.add(cnpj);
			
			Items telefone = new Items();
			telefone.titulo = "Telefone";
			telefone.valor = getValorItems(EloStringUtils.formatFone(solicitacao.getTelefone()));
			itensCadastro.add(telefone);

			
			Items mobiliario = new Items();
			mobiliario.titulo = "Cadastro Mobili\u00E1rio";
			// This needs getCadastroMobiliario() and its id to be non-null; otherwise the catch
			// below reports the failure.
			mobiliario.valor = getValorItems(solicitacao.getCadastroMobiliario().getId().getCodigo());
			itensCadastro.add(mobiliario);

			Items endereco = new Items();
			endereco.titulo = "Endere\u00E7o";
			endereco.valor = solicitacao.montarEnderecoCorretoDaSolicitacao();
			itensCadastro.add(endereco);
			
			Items complemento = new Items();
			complemento.titulo = "Complemento";
			complemento.valor = solicitacao.montarComplementoMobiliarioEImobiliario();
			itensCadastro.add(complemento);

			Items bairro = new Items();
			bairro.titulo = "Bairro";
			// This walks cadastro imobiliário, then cadastro geral, then bairro. Every link must
			// be non-null, or the build fails.
			bairro.valor = getValorItems(solicitacao.getCadastroImobiliario().getCadastroGeral().getBairro().getDescricao());
			itensCadastro.add(bairro);

			Items zona = new Items();
			zona.titulo = "Zona";
			zona.valor = getValorItems(solicitacao.getCadastroImobiliario().getSetorDescr());
			itensCadastro.add(zona);

			Items quadra = new Items();
			quadra.titulo = "Quadra";
			quadra.valor = getValorItems(solicitacao.getCadastroImobiliario().getQuadraDescr());
			itensCadastro.add(quadra);

			Items lote = new Items();
			lote.titulo = "Lote";
			lote.valor = getValorItems(solicitacao.getCadastroImobiliario().getLoteDescr());
			itensCadastro.add(lote);

			Items descricaoAtividades = new Items();
			descricaoAtividades.titulo = "Descri\u00E7\u00E3o das Atividades";
			descricaoAtividades.valor = getValorItems(solicitacao.getDescricaoAtividades());
			itensCadastro.add(descricaoAtividades);
			
			if (!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
				// Each activity adds code, description, risk degree and principal flag in that order,
				// then one responsável/registro pair per conselho number.
				for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
					Items codigoAtividade = new Items();
					codigoAtividade.titulo = "C\u00F3digo Atividade";
					codigoAtividade.valor = getValorItems(atividade.getCodigoAtividade());

					Items grauRisco = new Items();
					grauRisco.titulo = "Grau de Risco";
					grauRisco.valor = getValorItems(atividade.getGrauRisco());

					Items descricaoAtividade = new Items();
					descricaoAtividade.titulo = "Atividades";
					descricaoAtividade.valor = getValorItems(atividade.getDescricaoAtividade());

					Items atividadePrincipal = new Items();
					atividadePrincipal.titulo = "Atividade Principal";
					// The flag is "Sim" only for the exact string "S"; null or any other value
					// gives "Não".
					atividadePrincipal.valor = "S".equals(atividade.getPrincipal()) ? "Sim" : "N\u00E3o";

					itensCadastro.add(codigoAtividade);
					itensCadastro.add(descricaoAtividade);
					itensCadastro.add(grauRisco);
					itensCadastro.add(atividadePrincipal);
					
					if (!EloListUtils.safeIsEmpty(atividade.getNumerosConselho())) {
						for (SolicitacaoAlvaraNumConselhoEntity numConselho : atividade.getNumerosConselho()) {
							
							Items responsavel = new Items();
							responsavel.titulo = "Respons\u00E1vel Tecnico";
							responsavel.valor = getValorItems(numConselho.getNomeResponsavel());
							
							Items numeroRegistro = new Items();
							numeroRegistro.titulo = "N\u00FAmero Registro";
							numeroRegistro.valor = getValorItems(numConselho.getNumeroRegistro());
							
							itensCadastro.add(responsavel);
							itensCadastro.add(numeroRegistro);
						}
					}
				}
			}

			// Área construída and área pátio are listed only when greater than zero, but área
			// utilizada below is always listed. Because toString() is called on it directly, a
			// null área utilizada fails the build.
			if (EloNumberUtils.isBiggerThanZero(solicitacao.getAreaConstruida())) {
				Items areaConstruida = new Items();
				areaConstruida.titulo = "\u00C1rea Constru\u00EDda";
				areaConstruida.valor = getValorItems(solicitacao.getAreaConstruida().toString());
				itensCadastro.add(areaConstruida);
			}

			if (EloNumberUtils.isBiggerThanZero(solicitacao.getAreaPatio())) {
				Items areaPatio = new Items();
				areaPatio.titulo = "\u00C1rea Patio";
				areaPatio.valor = getValorItems(solicitacao.getAreaPatio().toString());
				itensCadastro.add(areaPatio);
			}
			
			Items areaUtilizada = new Items();
			areaUtilizada.titulo = "\u00C1rea Utilizada";
			areaUtilizada.valor = getValorItems(solicitacao.getAreaUtilizada().toString());
			itensCadastro.add(areaUtilizada);
			
			// Exigências are listed only when the string is neither null nor empty.
			if (!Strings.isNullOrEmpty(solicitacao.getExigencias())) {
				Items exigencias = new Items();
				exigencias.titulo = "Exig\u00EAncias";
				exigencias.valor = getValorItems(solicitacao.getExigencias());
				itensCadastro.add(exigencias);
			}
			
			StringBuilder restricaoAlvara = new StringBuilder();
			
			if (!EloListUtils.safeIsEmpty(listaRestricaoAlvara)) {
				// Each description is followed by ", ", so the text keeps a trailing separator.
				// For example, restrictions "A" and "B" give "A, B, ". With no restrictions, the
				// entry is left out.
				listaRestricaoAlvara.stream().forEach(item -> {
					restricaoAlvara.append(item.getDescricao()).append(", ");
				});
				
				Items restricoes = new Items();
				restricoes.titulo = "Restri\u00E7\u00F5es";
				restricoes.valor = restricaoAlvara.toString();
				itensCadastro.add(restricoes);
			}
			
			// Sorting by id sequence in descending order makes findFirst return the contract with
			// the highest sequence. An empty contract list gives an empty Optional, so no partners
			// are added.
			Optional<ContratoSocialEntity> contratoSocial = solicitacao.getCadastroMobiliario().getContratosSociais().stream()
				.sorted((primeiro, segundo) -> segundo.getId().getSequencia().compareTo(primeiro.getId().getSequencia()))
				.findFirst();
			
			if (contratoSocial.isPresent()) {
				if (!EloListUtils.safeIsEmpty(contratoSocial.get().getPessoas())) {
					for (ContratoSocialPessoaEntity csPessoa : contratoSocial.get().getPessoas()) {
						Items socioNome = new Items();
						socioNome.titulo = "S\u00F3cio";
						// The partner name and CPF/CNPJ are not passed through getValorItems, so
						// null values stay null.
						socioNome.valor = csPessoa.getId().getPessoa().getNome();
						
						Items socioCpf = new Items();
						socioCpf.titulo = "Cpf:";
						socioCpf.valor = csPessoa.getId().getPessoa().getCnpjCpf();
						
						itensCadastro.add(socioNome);
						itensCadastro.add(socioCpf);
					}
				}
			}

			// The order of this array is the order in which items were appended above.
			return itensCadastro.toArray(new Items[itensCadastro.size()]);
		} catch (Exception e) {
			// Only a fixed message is thrown; the caught exception is not attached as the cause.
			throw new ProcessoFiscalizacaoException("Ocorreu uma falha ao montar os Items da ordem de servi\u00E7o");
		}
	}

	/**
	 * Turns any value into its toString() text and null into an empty string. For example, Integer
	 * 5 gives "5" and null gives "".
	 */
	private static String getValorItems(Object valor) {
		if (Objects.nonNull(valor)) {
			return valor.toString();
		}
		return new String();
	}

}
