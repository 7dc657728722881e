/*
 * Answers questions about the bulletin answers (BoletimImobiliarioSegmento) recorded for a
 * property registration, where each answer belongs to one registration segment and one model
 * answer. Three HQL checks join the answers to ModeloIdentificacao through model, group and field,
 * and look for answers under a named identification. One criteria check looks for any answer at
 * all. findByCadGeralAndModeloCampo loads the answers to a single model field for one registration
 * and keeps the latest date among them, ending its scan at the first segment in certain
 * situations.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioSegmentoPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoSegmentoImobEnum;
import br.com.ralronex.tributacao.exception.CadastroImobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioSegmento;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryBoletimImobiliarioSegmento")
public class DaoBoletimImobiliarioSegmentoHibernate extends DaoHibernate<BoletimImobiliarioSegmentoEntity, BoletimImobiliarioSegmentoPK>
		implements RepositoryBoletimImobiliarioSegmento {

	private static final long serialVersionUID = 1L;

	public DaoBoletimImobiliarioSegmentoHibernate() {
		super(BoletimImobiliarioSegmentoEntity.class);
	}

	@Override
	public Boolean verificaSituacaoCadastroImobiliario(Long tipoCadastro, Long cadastroGeral) {		
		// Returns true when the registration has any answer with code 3 or 4 on the field
		// identified as 'SITUACAO EDIFICACAO', and false otherwise.
		StringBuilder str = new StringBuilder();
		
		str.append("Select distinct tbis.id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.tipo as tipoCadastro, ");
		str.append(" tbis.id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.codigo as cadastroGeral, ");
		str.append(" tbis.id.modeloResposta.id.modeloResposta as modeloResposta");
		str.append(" from BoletimImobiliarioSegmento tbis, ModeloIdentificacao tmi");
		str.append(" where tipoCadastro = " + tipoCadastro);
		str.append(" and cadastroGeral = " + cadastroGeral);
		// These three conditions tie the identification's model, group and field to those of the
		// answer, so only answers to the identified field are kept.
		str.append(" and tmi.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = tbis.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id");
		str.append(" and tmi.modeloResposta.id.modeloCampo.id.modeloGrupo.id = tbis.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id");
		str.append(" and tmi.modeloResposta.id.modeloCampo.id = tbis.id.modeloResposta.id.modeloCampo.id");
		str.append(" and tbis.id.modeloResposta.id.modeloResposta in (3,4)");
		str.append(" and tmi.identificacao = 'SITUACAO EDIFICACAO'");
		str.append(" order by tbis.id.modeloResposta.id.modeloResposta");

        final List<BoletimImobiliarioSegmentoEntity> boletins =  findByHql(str.toString());
        
        // Any row yields true, and no rows yield false.
        if (!EloListUtils.safeIsEmpty(boletins)) {
        	return true;
        } else {
        	return false;
        }
	}
	
	
	@Override
	public Boolean verificaPossuiAcessibilidade(Long tipoCadastro, Long cadastroGeral) {
		// There are three outcomes. With no answer under 'POSSUIACESSIBILIDADE' the result is
		// FALSE. With answers where one has code 2 the result is also FALSE. With answers where
		// none has code 2 the result is TRUE.
		StringBuilder str = new StringBuilder();
		
		str.append("Select distinct tbis.id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.tipo as tipoCadastro, ");
		str.append(" tbis.id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.codigo as cadastroGeral, ");
		str.append(" tbis.id.modeloResposta.id.modeloResposta as modeloResposta");
		str.append(" from BoletimImobiliarioSegmento tbis, ModeloIdentificacao tmi");
		str.append(" where tipoCadastro = " + tipoCadastro);
		str.append(" and cadastroGeral = " + cadastroGeral);
		str.append(" and tmi.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = tbis.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id");
		str.append(" and tmi.modeloResposta.id.modeloCampo.id.modeloGrupo.id = tbis.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id");
		str.append(" and tmi.modeloResposta.id.modeloCampo.id = tbis.id.modeloResposta.id.modeloCampo.id");
		str.append(" and tmi.identificacao = 'POSSUIACESSIBILIDADE'");
		
		// The base query must run before the next append, because the same builder is extended
		// into the narrower query.
		if (findByHql(str.toString()).isEmpty())
		{
			return Boolean.FALSE;
		}
		
		// This narrows the same query, which already produced rows, to answer 2.
		str.append(" and tbis.id.modeloResposta.id.modeloResposta = 2");
		str.append(" order by tbis.id.modeloResposta.id.modeloResposta");
		
		List<BoletimImobiliarioSegmentoEntity> boletins =  findByHql(str.toString());
		
		if (boletins != null && boletins.size() > 0) {
			return Boolean.FALSE;
		}
		
		return Boolean.TRUE;
	}

	@Override
	public Boolean verificaPossuiSituacao(Long tipoCadastro, Long cadastroGeral)
	{
		// The result is FALSE when the registration has any bulletin answer at all, and TRUE when
		// it has none.
		DetachedCriteria criteria = DetachedCriteria.forClass(BoletimImobiliarioSegmentoEntity.class)
				.add(Restrictions.eq("id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.tipo", tipoCadastro))
				.add(Restrictions.eq("id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.codigo", cadastroGeral));
		
		List<BoletimImobiliarioSegmentoEntity> lista = findByCriteria(criteria);
		
		if (lista != null && !lista.isEmpty()) {
			return Boolean.FALSE;
		}
		
		return Boolean.TRUE;
	}

	@Override
	public BoletimImobiliarioSegmentoEntity findByCadGeralAndModeloCampo(CadastroImobiliarioEntity cadastroImobiliario, ModeloCampoEntity modeloCampo) 
			throws CadastroImobiliarioException, ParseException {
		
		// The query is built from the registration key's codigo and tipo, plus the field, group
		// and model numbers from the model field's key chain. A null anywhere in that chain throws
		// NullPointerException before any query runs.
		CadastroGeralAisePK cadastroGeral = cadastroImobiliario.getId();
		
		StringBuilder hql = new StringBuilder();
		
		hql.append("SELECt b ")
		.append("FROM BoletimImobiliarioSegmento b ")
		.append("WHERE ")
		.append("	b.id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.codigo = ").append(cadastroGeral.getCodigo()).append(" and ")
		.append("	b.id.cadastroImobiliarioSegmento.id.cadastroImobiliario.id.tipo = ").append(cadastroGeral.getTipo()).append(" and ")
		.append("	b.id.modeloResposta.id.modeloCampo.id.modeloCampo = ").append(modeloCampo.getId().getModeloCampo()).append(" and ")
		.append("	b.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modeloGrupo = ").append(modeloCampo.getId().getModeloGrupo().getId().getModeloGrupo()).append(" and ")
		.append("	b.id.modeloResposta.id.modeloCampo.id.modeloGrupo.id.modelo.id = ").append(modeloCampo.getId().getModeloGrupo().getId().getModelo().getId());

		// The segment count check below expects exactly one answer to this field per segment.
		List<BoletimImobiliarioSegmentoEntity> boletins = findByHql(hql.toString());
		
	    // A local instance is used because SimpleDateFormat is not thread-safe. Leniency is
	    // turned off, so out-of-range days are rejected.
	    SimpleDateFormat dateFormat = new SimpleDateFormat ("dd/MM/yyyy");
	    dateFormat.setLenient(false);
	    
		Date maiorData = null;
		BoletimImobiliarioSegmentoEntity respostaHabitese = null;

		// Caso haja segmentos sem respostas não é possível encontrar o campo certo do habitese
		if (cadastroImobiliario.getSegmentos().size() != boletins.size()){
			// A count that differs in either direction returns null. For example, 3 segments with
			// 2 answers returns null, and so do 2 segments with 3 answers.
			return null;
		}
		
		// The query sets no ORDER BY, so which answers precede a stopping segment depends on
		// database row order.
		for (BoletimImobiliarioSegmentoEntity boletim : boletins) {
			
			// Segmento com projeto aprovado, construção demolida ou ampliação aprovada interrompe a busca
			if(boletim.getId().getCadastroImobiliarioSegmento().getIdSituacaoSegmento().getIdSituacaoSegmento().equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_APROVADO.getCodigo())
					|| boletim.getId().getCadastroImobiliarioSegmento().getIdSituacaoSegmento().getIdSituacaoSegmento().equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_CONSTRUCAO_DEMOLIDA.getCodigo())
					|| boletim.getId().getCadastroImobiliarioSegmento().getIdSituacaoSegmento().getIdSituacaoSegmento().equals(SituacaoSegmentoImobEnum.SITUACAO_SEGMENTO_PROJETO_APROVADO_AMPLIACAO.getCodigo())) {
				// The break ends the whole scan, so answers after this one are never examined,
				// even if they hold later dates.
				break;
			}
			
			// Blank answers are skipped. Any other answer must be in dd/MM/yyyy form, or
			// ParseException propagates to the caller.
			if (!EloStringUtils.isEmpty(boletim.getDescricao())) {
				
				// parse(String) reads from the start of the text and ignores anything after it, so
				// only the leading dd/MM/yyyy part has to be valid. With leniency off, a day of 32
				// fails.
				Date dataBoletimResposta = dateFormat.parse(boletim.getDescricao());
				
				if (maiorData == null) {
					maiorData = dataBoletimResposta;
				    respostaHabitese = boletim;
				} else if (dataBoletimResposta.getTime() > maiorData.getTime()) {
					maiorData = dataBoletimResposta;
				    respostaHabitese = boletim;
				}
			}
		}
		// This is null when no dated answer was found before a stopping segment.
		return respostaHabitese;
	}
}
